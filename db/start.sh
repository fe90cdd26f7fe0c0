#!/bin/sh
# Porneste serverul MariaDB (pachetul Debian mariadb-server) daca nu ruleaza, cu
# lower_case_table_names=1 (Statistici scrie SERVICII si DETALII cu majuscule), lasa root@localhost
# sa se conecteze prin TCP cu parola goala din Constante si incarca schema.
set -e
cd "$(dirname "$0")"
if ! mysqladmin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	mysqld_safe --lower_case_table_names=1 >/dev/null 2>&1 &
	for i in $(seq 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('') OR unix_socket"
mysql < telecomunicatii_mobile.sql
