CREATE TABLE ranks(_id INTEGER PRIMARY KEY, name TEXT, path TEXT);
INSERT INTO ranks VALUES (1, 'Silver I', 'rank_s1'), (2, 'Silver II', 'rank_s2'), (3, 'Silver III', 'rank_s3'),
(4, 'Silver IV', 'rank_s4'), (5, 'Silver Elite', 'rank_se'), (6, 'Silver Elite Master', 'rank_sem'),
(7, 'Gold Nova I', 'rank_gn1'), (8, 'Gold Nova II', 'rank_gn2'), (9, 'Gold Nova III', 'rank_gn3'),
(10, 'Gold Nova Master', 'rank_gnm'), (11, 'Master Guardian I', 'rank_mg1'), (12, 'Master Guardian II', 'rank_mg2'),
(13, 'Master Guardian Elite', 'rank_mge'), (14, 'Distinguished Master Guardian', 'rank_dmg'),
(15, 'Legendary Eagle', 'rank_le'), (16, 'Legendary Eagle Master', 'rank_lem'),
(17, 'Supreme Master First Class', 'rank_smfc'), (18, 'The Global Elite', 'rank_ge');
CREATE TABLE secondary_ranks(_id INTEGER PRIMARY KEY, name TEXT, rank TEXT, image TEXT);
INSERT INTO secondary_ranks VALUES (1, 'Private', 'Rank 1', 'private_rank1'), (2, 'Private', 'Rank 2', 'private_rank2'),
(3, 'Private', 'Rank 3', 'private_rank3'), (4, 'Private', 'Rank 4', 'private_rank4');
