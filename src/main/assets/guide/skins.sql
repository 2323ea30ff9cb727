CREATE TABLE skins (SkinId INTEGER PRIMARY KEY, WeaponId INTEGER, SkinName TEXT, Rarity INTEGER);
INSERT INTO skins VALUES
(1, 1, 'Sea Green', 0),
(2, 1, 'Royal Tide', 3),
(3, 1, 'Brick Fire', 5),
(4, 2, 'Golden Sand', 1),
(5, 2, 'Violet Grid', 2),
(6, 2, 'Lagoon', 7),
(7, 101, 'Sunset', 6),
(8, 101, 'Orchid', 4),
(9, 102, 'Slate', 6),
(10, 102, 'Olive Drab', 5);
