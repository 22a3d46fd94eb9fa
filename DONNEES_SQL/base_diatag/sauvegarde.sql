-- Base diatag3 : les projets et les listes de mots du segmenteur.
-- Chargée par le client mysql dans une base déjà créée (ni CREATE DATABASE ni USE).

CREATE TABLE `projets` (
  `proj_cle` int(11) NOT NULL AUTO_INCREMENT,
  `proj_nom` varchar(50) NOT NULL,
  `proj_adr_abs` varchar(255) NOT NULL DEFAULT '',
  `proj_type_date` int(11) NOT NULL DEFAULT 0,
  `proj_etat` int(11) NOT NULL DEFAULT 0,
  PRIMARY KEY (`proj_cle`),
  UNIQUE KEY `proj_nom` (`proj_nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

INSERT INTO `projets` (`proj_nom`, `proj_adr_abs`, `proj_type_date`, `proj_etat`) VALUES ('fables','fichier',0,1);

-- formes élidées, sans leur apostrophe (l'arbre -> l + ' + arbre)
CREATE TABLE `elide` (
  `nom` varchar(50) NOT NULL,
  PRIMARY KEY (`nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

INSERT INTO `elide` (`nom`) VALUES ('c'),('d'),('j'),('l'),('m'),('n'),('s'),('t'),('qu'),('jusqu'),('lorsqu'),('puisqu'),('quoiqu'),('presqu'),('quelqu');

-- pronoms placés après le verbe (dit-il, donne-moi)
CREATE TABLE `postclit` (
  `nom` varchar(50) NOT NULL,
  PRIMARY KEY (`nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

INSERT INTO `postclit` (`nom`) VALUES ('je'),('tu'),('il'),('elle'),('on'),('nous'),('vous'),('ils'),('elles'),('le'),('la'),('les'),('lui'),('leur'),('moi'),('toi'),('en'),('y'),('ce');

-- domaines des adresses internet (exemple.fr)
CREATE TABLE `extension_domaine_url` (
  `nom` varchar(50) NOT NULL,
  PRIMARY KEY (`nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

INSERT INTO `extension_domaine_url` (`nom`) VALUES ('com'),('fr'),('org'),('net'),('edu'),('gouv'),('eu'),('info'),('be'),('ch'),('ca'),('de'),('it'),('es'),('uk');

-- abréviations suivies d'un point ou d'un espace
CREATE TABLE `abreviation` (
  `nom` varchar(50) NOT NULL,
  PRIMARY KEY (`nom`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

INSERT INTO `abreviation` (`nom`) VALUES ('M'),('MM'),('Mme'),('Mmes'),('Mlle'),('Dr'),('St'),('Ste'),('etc'),('cf'),('ex'),('p'),('pp'),('vol'),('chap'),('av'),('bd'),('env'),('fig'),('n°');
