#!/usr/bin/env bash
# Starts MariaDB on this machine and creates (anew) the app server stand-in's database and user with the
# schema (src/main/sql/schema.sql). Needs Debian's mariadb-server. $1: another database name.
set -euo pipefail
db=${1:-lorlanix}
cd "$(dirname "$0")/.."
service mariadb start >/dev/null
mysql -e "DROP DATABASE IF EXISTS $db; CREATE DATABASE $db CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'lorlanix'@'localhost' IDENTIFIED BY 'lorlanix';
  GRANT ALL ON $db.* TO 'lorlanix'@'localhost';"
mysql $db < src/main/sql/schema.sql
