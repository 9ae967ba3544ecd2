#!/usr/bin/env bash
# Starts MariaDB on this machine and creates the app server stand-in's database and user with the
# schema (src/main/sql/schema.sql). Needs Debian's mariadb-server.
set -euo pipefail
cd "$(dirname "$0")/.."
service mariadb start >/dev/null
mysql -e "CREATE DATABASE IF NOT EXISTS lorlanix CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'lorlanix'@'localhost' IDENTIFIED BY 'lorlanix';
  GRANT ALL ON lorlanix.* TO 'lorlanix'@'localhost';"
mysql lorlanix < src/main/sql/schema.sql
