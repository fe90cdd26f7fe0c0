-- Baza de date a programului: tabelele din Constante.STRUCTURA_TABELA, cu coloanele in aceeasi
-- ordine, si functia stocata valoare_factura apelata de ConexiuneBazaDeDate.apeleaza_functie.
-- Se poate incarca din nou fara erori; datele existente raman.
CREATE DATABASE IF NOT EXISTS telecomunicatii_mobile;
USE telecomunicatii_mobile;

CREATE TABLE IF NOT EXISTS clienti (
	cnp VARCHAR(13) PRIMARY KEY,
	nume VARCHAR(50),
	prenume VARCHAR(50),
	adresa VARCHAR(100),
	email VARCHAR(50),
	telefon VARCHAR(15),
	cont VARCHAR(34),
	data_contract DATE,
	tip VARCHAR(20),
	puncte INT,
	sold DECIMAL(10,2)
);

CREATE TABLE IF NOT EXISTS servicii (
	id_serviciu INT PRIMARY KEY,
	denumire VARCHAR(50),
	pret DECIMAL(10,2),
	descriere VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS facturi (
	id_factura INT PRIMARY KEY,
	cnp VARCHAR(13),
	serie_numar VARCHAR(20),
	emitere DATE,
	scadenta DATE
);

CREATE TABLE IF NOT EXISTS detalii (
	id_factura INT,
	id_serviciu INT,
	cantitate INT,
	PRIMARY KEY (id_factura, id_serviciu)
);

-- Valoarea unei facturi: suma pret * cantitate pe liniile ei, 0 pentru o factura fara linii
CREATE OR REPLACE FUNCTION valoare_factura(factura INT) RETURNS DECIMAL(12,2) READS SQL DATA
	RETURN (SELECT IFNULL(SUM(s.pret * d.cantitate), 0) FROM servicii s, detalii d
			WHERE s.id_serviciu = d.id_serviciu AND d.id_factura = factura);
