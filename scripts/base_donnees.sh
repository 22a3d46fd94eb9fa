#!/usr/bin/env bash
# Installe (si besoin) et démarre MariaDB pour ICTeNA : root / root sur 127.0.0.1:3306 (TCP et
# socket), LOAD DATA LOCAL permis, secure_file_priv vide, jeu de caractères du serveur utf8mb4.
# Lancé deux fois, il laisse tranquille un serveur qui tourne.
set -e
if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi
conf=/etc/mysql/mariadb.conf.d/90-ictena.cnf
reglages='[mysqld]
bind-address = 127.0.0.1
port = 3306
local_infile = 1
secure_file_priv = ""
character-set-server = utf8mb4
collation-server = utf8mb4_general_ci'
nouveau=0
if [ "$(cat "$conf" 2>/dev/null)" != "$reglages" ]; then
    echo "$reglages" > "$conf"
    nouveau=1
fi
if [ $nouveau = 0 ] && mysql -u root -proot -h 127.0.0.1 -e 'select 1' >/dev/null 2>&1; then
    exit 0
fi
# un serveur démarré sans ces réglages est arrêté d'abord
if mysqladmin ping >/dev/null 2>&1; then
    mysqladmin -u root shutdown 2>/dev/null || mysqladmin -u root -proot shutdown
    while mysqladmin ping >/dev/null 2>&1; do sleep 1; done
fi
mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
if [ ! -d /var/lib/mysql/mysql ]; then
    mysql_install_db --user=mysql --datadir=/var/lib/mysql >/dev/null
fi
(mysqld_safe --user=mysql >/dev/null 2>&1 &)
for i in $(seq 1 60); do
    mysql -u root -proot -h 127.0.0.1 -e 'select 1' >/dev/null 2>&1 && exit 0
    # premier démarrage : root n'a pas encore de mot de passe (socket seule)
    if mysql -u root -e 'select 1' >/dev/null 2>&1; then
        mysql -u root -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('root') OR unix_socket"
    fi
    sleep 1
done
echo "MariaDB ne démarre pas" >&2
exit 1
