-- Tables d'un nouveau projet (la table articles est créée par base.DBCreerBase.creerTableArticle).
-- Les colonnes suivent l'ordre des fichiers temporaires de la segmentation (TraiteFichier).

CREATE TABLE `fichiers` (
  `fich_cle` int(10) unsigned NOT NULL,
  `fich_nom` varchar(255) NOT NULL,
  `fich_encodage` varchar(20) NOT NULL,
  `fich_format` varchar(20) NOT NULL,
  `fich_entete` text,
  PRIMARY KEY (`fich_cle`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

CREATE TABLE `balises` (
  `bal_cle` int(10) unsigned NOT NULL,
  `bal_nom` text,
  PRIMARY KEY (`bal_cle`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

CREATE TABLE `uta` (
  `uta_cle` int(10) unsigned NOT NULL,
  `uta_num` int(10) unsigned NOT NULL,
  `uta_num_mot` int(10) unsigned NOT NULL,
  `uta_t_cle` tinyint(3) unsigned NOT NULL,
  `arti_cle` int(10) unsigned NOT NULL,
  `uta_chaine` varchar(250) NOT NULL,
  `uta_chaine_min` varchar(250) NOT NULL,
  `uta_ligne` int(10) NOT NULL,
  `uta_espace` int(10) unsigned NOT NULL,
  `uta_chaine_espace` varchar(250) NOT NULL,
  `uta_partie` tinyint(3) unsigned NOT NULL,
  `uta_longueur` int(10) unsigned NOT NULL,
  `uta_debut` varchar(1) NOT NULL,
  `uta_debut_min` varchar(1) NOT NULL,
  `bal_cle` int(10) unsigned NOT NULL DEFAULT 0,
  `manquant_cle` int(10) unsigned NOT NULL DEFAULT 0,
  PRIMARY KEY (`uta_cle`),
  KEY `index_article` (`arti_cle`),
  KEY `index_taille_debut_uta` (`uta_longueur`,`uta_debut`),
  KEY `index_chaine` (`uta_chaine`(20))
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

CREATE TABLE `uta_type` (
  `uta_t_cle` tinyint(3) unsigned NOT NULL,
  `uta_t_nom` varchar(30) NOT NULL,
  PRIMARY KEY (`uta_t_cle`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;

INSERT INTO `uta_type` VALUES (0,'UTA_MOT_COMM_MAJ'),(1,'UTA_MOT_COMM_MIN'),(2,'UTA_ESPACE'),(3,'UTA_TAB'),(4,'UTA_FIN_LIGNE'),(5,'UTA_NON_IDENTIFIE'),(6,'UTA_PONCTUATION'),(7,'UTA_SIGLE'),(8,'UTA_MAIL'),(9,'UTA_URL'),(10,'UTA_MATH'),(11,'UTA_NON_ISO'),(12,'UTA_MOT_SPECIAL'),(13,'UTA_ABREVIATION'),(14,'UTA_DATE'),(15,'UTA_COMMENTAIRE'),(16,'UTA_NOMBRE'),(17,'UTA_NUMERO'),(18,'UTA_ETOILE'),(19,'UTA_HTML');

CREATE TABLE `uta_analyse` (
  `uta_cle` int(10) unsigned NOT NULL,
  `dico_cle` int(10) unsigned NOT NULL DEFAULT 0,
  PRIMARY KEY (`uta_cle`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8 COLLATE=utf8_bin;
