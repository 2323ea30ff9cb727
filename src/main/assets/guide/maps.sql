CREATE TABLE maps (_id INTEGER PRIMARY KEY, name TEXT, image TEXT, creator1 TEXT, creator2 TEXT, creator3 TEXT, creator4 TEXT, "group" TEXT, scenario TEXT, "ct-team" TEXT, "t-team" TEXT, advantage TEXT, entity TEXT, callouts TEXT, smoke INTEGER, flashbang INTEGER, molotov INTEGER);
INSERT INTO maps VALUES
(1, 'Dust II', 'map_dust2', 'David Johnston', 'Valve', 'Hidden Path Entertainment', 'Turtle Rock Studios', 'Active Duty', 'Bomb defusal', 'SAS', 'Elite Crew', 'Balanced', 'de_dust2', 'callout_dust2', 1, 1, 1),
(2, 'Inferno', 'map_inferno', 'Chris Auty', NULL, NULL, NULL, 'Active Duty', NULL, 'GIGN', 'Professionals', NULL, 'de_inferno', NULL, 1, 0, 1);
CREATE TABLE smokes (_id INTEGER PRIMARY KEY, map INTEGER, name TEXT, image1 TEXT, image2 TEXT, image3 TEXT, image4 TEXT, text TEXT);
INSERT INTO smokes VALUES
(1, 1, 'Xbox from T spawn', 'dust2_smoke1_1', 'dust2_smoke1_2', 'dust2_smoke1_3', 'dust2_smoke1_4', 'Stand in the spawn corner, aim at the roof edge and jump-throw.'),
(2, 1, 'CT cross from Long', 'dust2_smoke2_1', 'dust2_smoke2_2', 'dust2_smoke2_3', NULL, 'Blocks the CT crossing.'),
(3, 2, 'CT from Banana', 'inferno_smoke1_1', 'inferno_smoke1_2', 'inferno_smoke1_3', NULL, 'Throw it from the top of Banana.');
CREATE TABLE flashbangs (_id INTEGER PRIMARY KEY, map INTEGER, name TEXT, image1 TEXT, image2 TEXT, image3 TEXT, text TEXT, extra TEXT);
INSERT INTO flashbangs VALUES
(1, 1, 'Long doors pop flash', 'dust2_flash1_1', 'dust2_flash1_2', 'dust2_flash1_3', 'Throw it over the doors and peek.', 'Jump-throw'),
(2, 1, 'B site from tunnels', 'dust2_flash2_1', 'dust2_flash2_2', 'dust2_flash2_3', 'Bounce it off the wall above the tunnel exit.', NULL);
CREATE TABLE molotovs (_id INTEGER PRIMARY KEY, map INTEGER, name TEXT, image1 TEXT, image2 TEXT, image3 TEXT, text TEXT);
INSERT INTO molotovs VALUES
(1, 1, 'Goose from Long', 'dust2_molotov1_1', 'dust2_molotov1_2', 'dust2_molotov1_3', 'Clears the corner behind the A site boxes.'),
(2, 1, 'B car from tunnels', 'dust2_molotov2_1', 'dust2_molotov2_2', 'dust2_molotov2_3', 'Burns the car on B.'),
(3, 2, 'Car on Banana', 'inferno_molotov1_1', 'inferno_molotov1_2', 'inferno_molotov1_3', 'Flushes the car.');
