/**
 * Holds the settings read by the other classes: the window title, the menu layout, the table
 * structures, the connection settings, the pixel sizes for Componenta's form and the column lists
 * of the two reports.
 */
public interface Constante {
	
	String NUME_FEREASTRA = "Telecomunicatii Mobile";
	
	String[][] MENIU = { {"Editare", "Clienti", "Servicii", "Facturi", "Detalii"},
						 {"Vizualizare", "Facturi per Client", "Servicii Profitabile"},
						 {"Ajutor"} };
	
	/**
	 * In each row, entry 0 is the table name and the rest are columns in database order; entry 1
	 * is the key for updates and deletes.
	 */
	String[][] STRUCTURA_TABELA = { {"clienti", "cnp", "nume", "prenume", "adresa", "email", "telefon", "cont", "data_contract", "tip", "puncte", "sold"},
									{"servicii", "id_serviciu", "denumire", "pret", "descriere"},
									{"facturi", "id_factura", "cnp", "serie_numar", "emitere", "scadenta"},
									{"detalii", "id_factura", "id_serviciu", "cantitate"} };
	
	String CONEXIUNE_BAZA_DE_DATE = "jdbc:mysql://localhost/telecomunicatii_mobile", // variabile de conexiune care se folosesc in clasa ConexiuneBazaDeDate
		   UTILIZATOR_BAZA_DE_DATE = "root",
		   PAROLA_BAZA_DE_DATE = "";
	
	String BUTON_ADAUGA = "Adauga",
		   BUTON_MODIFICA = "Modifica",
		   BUTON_STERGE = "Sterge";
	
	int ALINIERE_STANGA = 0, // constante pentru alinieri pe componente
		ALINIERE_DREAPTA = 100,
		AUGMENT_Y = 30,
		DISTANTA_Y = 30,
		LUNGIME = 100,
		INALTIME = 30;
	
	/**
	 * The last entry is a stored function name, called once per row with f.id_factura.
	 */
	String[] interogare_functie = { "c.cnp",
									"c.nume",
									"c.prenume",
									"f.id_factura",
									"valoare_factura" };
	
	String[] statistici = { "s.id_serviciu",
							"s.denumire",
							"SUM(s.pret*d.cantitate)" };

}
