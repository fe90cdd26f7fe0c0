/*
 * Runs every database operation of the program over JDBC. Each method opens its own connection
 * through deschide_conexiune_baza_de_date and closes it at the end through
 * inchide_conexiune_baza_de_date. Table and column names come from Constante.STRUCTURA_TABELA,
 * where entry 0 is the table name and entry 1 is the key column. Reads return an Object[][] of
 * strings sized by first moving to the last row; writes bind values as strings to ? placeholders.
 * Since conexiune and interogare are shared static fields, calls have to run one at a time.
 */
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

public class ConexiuneBazaDeDate {
	
	/**
	 * Both fields are reassigned by every open and closed at the end of every call; before the
	 * first call they are null.
	 */
	public static Connection conexiune;
	public static Statement interogare;
	
	public static void deschide_conexiune_baza_de_date() throws SQLException { // Se apeleaza in momentul in care se stabileste conexiunea cu baza de date
		
		conexiune = DriverManager.getConnection(Constante.CONEXIUNE_BAZA_DE_DATE, Constante.UTILIZATOR_BAZA_DE_DATE, Constante.PAROLA_BAZA_DE_DATE);
		// A scrollable result set is needed because the read methods call last() and
		// beforeFirst(), which a forward-only result set rejects.
		interogare = conexiune.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
	
	}
	
	public static void inchide_conexiune_baza_de_date() throws SQLException { // Se apeleaza in momentul in care se termina conexiunea cu baza de date
		
		interogare.close();
		conexiune.close();
	
	}
	
	/**
	 * Returns a rows-by-columns array for SELECT *, or null when the table name is not in
	 * STRUCTURA_TABELA.
	 */
	public static Object[][] obtine_continut_baza_de_date(String tabela) throws SQLException { // Se extrag toate inregistrarile din baza de date
		
		deschide_conexiune_baza_de_date(); // Se deschide conexiunea cu baza de date
		
		String expresie = "SELECT * FROM " + tabela; // Se construieste expresia

		ResultSet rezultat = interogare.executeQuery(expresie); // Se executa intorgarea (se obtine rezultatul)
		// last() followed by getRow() gives the row count. For 12 rows the cursor lands on row 12
		// and getRow returns 12; an empty result gives 0 and an empty array.
		rezultat.last(); // Se seteaza cursorul rezultatului pe ultima linie
		
		int numar_randuri = rezultat.getRow(); // Se obtine numarul total de randuri, adica numarul de inregistrari din baza de date
		int numar_coloane = -1;
		
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA) { // Se iese prin toate tabelele
			if (tabela.equals(structura_tabela[0])) // Se cauta tabela
				numar_coloane = structura_tabela.length - 1;
		}
		
		if (numar_coloane == -1) {
			inchide_conexiune_baza_de_date(); // Se inchide conexiunea si pentru o tabela necunoscuta
			return null;
		}
		
		Object[][] continut_baza_de_date = new Object[numar_randuri][numar_coloane]; // Se creeaza un vector cu numar de randuri de mai sus
		
		// Rewinds to before the first row, so the first next() in the loop lands on row 1.
		rezultat.beforeFirst(); // Se seteaza cursorul in afara rezultatului
		
		int rand = 0;
		
		while (rezultat.next()) { // Se incearca trecerea cursorului pe prima linie si pe fiecare alta linie intr-o iteratie repetata
			// JDBC columns are 1-based, hence coloana+1. Columns are read by position as strings,
			// so the database column order must match STRUCTURA_TABELA.
			for (int coloana = 0; coloana < numar_coloane; coloana++) // Se itereaza prin toate coloanele fiecarei linii
				continut_baza_de_date[rand][coloana] = rezultat.getString(coloana+1); // Pentru fiecare coloana de pe fiecare linie se extrage valoarea si se o adauga in vector
			
			rand++;
			
		}
		
		inchide_conexiune_baza_de_date(); // Se inchide conexiunea cu baza de date
		
		return continut_baza_de_date;
		
	}
	
	/**
	 * The column list always names every column of the table, while one placeholder is added per
	 * value. valori must therefore hold exactly one value per column, in STRUCTURA_TABELA order.
	 */
	public static void adauga_inregistrari_baza_de_date(String tabela, ArrayList<String> valori) throws SQLException { // Se adauga o inregistrare in baza de date
	
		deschide_conexiune_baza_de_date(); // Se deschide conexiunea cu baza de date
		
		String expresie = "INSERT INTO " + tabela + " (";
		
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA) { // Se iese prin toate tabelele
			if (tabela.equals(structura_tabela[0])) // Se cauta tabela
				for (int coloana = 1; coloana < structura_tabela.length; coloana++) // Se incepe de la 1 pentru a sari peste numele tabelei
					expresie += structura_tabela[coloana] + ","; // Se adauga in expresie nume coloana + delimitator ,
		}
		
		// Drops the trailing comma. For servicii with four values the final text is INSERT INTO
		// servicii (id_serviciu,denumire,pret,descriere) VALUES (?,?,?,?).
		expresie = expresie.substring(0, expresie.length()-1); // Se elimina ultimul caracter al expresiei
		expresie += ") VALUES (";
		
		for (String valoare : valori) { // Se adauga cate un parametru pentru fiecare valoare
			expresie += "?";
			expresie += ","; // Se adauga in expresie delimitatorul ,
		}
		
		expresie = expresie.substring(0, expresie.length()-1); // Se elimina ultimul caracter al expresiei
		expresie += ")"; // Se adauga ) dupa lista valorilor de inregistrare
		
		// Every write and report prints its SQL text to standard output before running it.
		System.out.println(expresie);
		
		PreparedStatement interogare_parametrizata = conexiune.prepareStatement(expresie);
		
		// Placeholders are numbered from 1, in the same order as valori.
		int parametru = 1;
		for (String valoare : valori) // Se seteaza valorile din vector ca parametri
			interogare_parametrizata.setString(parametru++, valoare);
		
		try {
			interogare_parametrizata.execute(); // Se executa interogarea
		}
		finally { // Se inchid interogarea si conexiunea si cand executia esueaza
			interogare_parametrizata.close();
			inchide_conexiune_baza_de_date(); // Se inchide conexiunea cu baza de date
		}
	
	}
	
	/**
	 * Updates the row whose first column equals valori.get(0). The i-th value goes to the i-th
	 * column, so valori must be non-empty and no longer than the table's column list, or the
	 * indexing throws.
	 */
	public static void modifica_inregistrari_baza_de_date(String tabela, ArrayList<String> valori) throws SQLException { // Se modifica o inregistrare din baza de date
		
		deschide_conexiune_baza_de_date(); // Se deschide conexiunea cu baza de date
		
		String expresie = "UPDATE " + tabela + " SET ";
		ArrayList<String> parametri = new ArrayList<String>(); // Valorile parametrilor, in ordinea din expresie
		
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA) { // Se iese prin toate tabelele
			if (tabela.equals(structura_tabela[0])) { // Se cauta tabela
				int coloana = 1; // Se incepe de la 1 pentru a sari peste numele tabelei
				// Values pair with columns in order; with fewer values than columns, the remaining
				// columns are left out of SET.
				for (String valoare : valori) { // Se itereaza prin vectorul de valori
					expresie += structura_tabela[coloana++]; // Se merge prin fiecare coloana si se adauga in expresie
					expresie += "=";
					expresie += "?";
					expresie += ", ";
					parametri.add(valoare);
				}
			}
		}
		
		expresie = expresie.substring(0, expresie.length()-2); // Se elimina ultimele 2 caractere ale expresiei
		expresie += " WHERE ";
		
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA) { // Se iese prin toate tabelele
			if (tabela.equals(structura_tabela[0])) { // Se cauta tabela
				expresie += structura_tabela[1]; // Se adauga in expresia coloana corespunzatoare cheii primare
				expresie += "=";
				expresie += "?";
				// The key value is the first entry of valori, which is also assigned to the key
				// column in SET, so the row keeps its key.
				parametri.add(valori.get(0));
			}
		}
		
		// For servicii the text is UPDATE servicii SET id_serviciu=?, denumire=?, pret=?,
		// descriere=? WHERE id_serviciu=?. It is bound to the four values followed by the first
		// value again.
		System.out.println(expresie);
		
		PreparedStatement interogare_parametrizata = conexiune.prepareStatement(expresie);
		
		for (int parametru = 0; parametru < parametri.size(); parametru++)
			interogare_parametrizata.setString(parametru + 1, parametri.get(parametru));
		
		try {
			interogare_parametrizata.execute(); // Se executa interogarea
		}
		finally { // Se inchid interogarea si conexiunea si cand executia esueaza
			interogare_parametrizata.close();
			inchide_conexiune_baza_de_date(); // Se inchide conexiunea cu baza de date
		}
	
	}
	
	/**
	 * Deletes by the first column only, so every row whose first column equals valori.get(0) is
	 * removed, and any other values are ignored. For detalii, whose first column is id_factura,
	 * that is every detail line of that invoice.
	 */
	public static void sterge_inregistrari_baza_de_date(String tabela, ArrayList<String> valori) throws SQLException { // Se sterge o inregistrare din baza de date
		
		deschide_conexiune_baza_de_date(); // Se deschide conexiunea cu baza de date
		
		String expresie = "DELETE FROM " + tabela + " WHERE ";
		ArrayList<String> parametri = new ArrayList<String>(); // Valorile parametrilor, in ordinea din expresie
		
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA) { // Se iese prin toate tabelele
			if (tabela.equals(structura_tabela[0])) { // Se cauta tabela
				expresie += structura_tabela[1]; // Se adauga in expresie coloana corespunzatoare cheii primare
				expresie += "=";
				expresie += "?";
				parametri.add(valori.get(0));
			}
		}
		
		System.out.println(expresie);
		
		PreparedStatement interogare_parametrizata = conexiune.prepareStatement(expresie);
		
		for (int parametru = 0; parametru < parametri.size(); parametru++)
			interogare_parametrizata.setString(parametru + 1, parametri.get(parametru));
		
		try {
			interogare_parametrizata.execute(); // Se executa interogarea
		}
		finally { // Se inchid interogarea si conexiunea si cand executia esueaza
			interogare_parametrizata.close();
			inchide_conexiune_baza_de_date(); // Se inchide conexiunea cu baza de date
		}
	
	}
	
	/**
	 * Selects all but the last name in coloane from tabela under conditie. conditie must contain
	 * exactly one ?, which is bound to parametru. Each row's last slot is then filled by calling
	 * the stored function named by that last entry.
	 */
	public static Object[][] apeleaza_functie(String[] coloane, String tabela, String conditie, String parametru) throws SQLException { // Se apeleaza o functie din baza de date
		
		deschide_conexiune_baza_de_date(); // Se deschide conexiunea cu baza de date
		
		String expresie = "SELECT ";
		
		// Stops before the last entry, which is a function name and not a column.
		for (int contor = 0; contor < coloane.length - 1; contor++)
			expresie += coloane[contor] + ", "; // Se adauga in expresie coloanele, fara ultima (functia)
		
		expresie = expresie.substring(0, expresie.length()-2); // Se elimina ultimul delimitator
		expresie += " FROM " + tabela; // Se adauga tabelele
		expresie += " WHERE " + conditie; // Se adauga conditia
	
		System.out.println(expresie);
		
		// Again a scrollable statement, needed for the last() and beforeFirst() calls below.
		PreparedStatement interogare_parametrizata = conexiune.prepareStatement(expresie, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE); // Se declara o interogare parametrizata (prepared statement)
		interogare_parametrizata.setString(1, parametru); // Se seteaza parametrul in interogare
		
		ResultSet rezultat = interogare_parametrizata.executeQuery(); // Se executa interogarea
		rezultat.last(); // Se seteaza cursorul rezultatului pe ultima linie
		
		int numar_randuri = rezultat.getRow(); // Se obtine numarul total de randuri, adica numarul de inregistrari din baza de date
		// The array is one column wider than the SELECT: with Constante.interogare_functie that is
		// 4 selected columns plus 1 slot for the function result.
		int numar_coloane = coloane.length;
		
		Object[][] continut_baza_de_date = new Object[numar_randuri][numar_coloane]; // Se creeaza un vector cu numar de randuri de mai sus
		
		rezultat.beforeFirst(); // Se seteaza cursorul in afara rezultatului
		
		int rand = 0; // Se creeaza o variabila care ne ajuta sa retinem linia curenta
		
		while (rezultat.next()) { // Se incearca trecerea cursorului pe prima linie si pe fiecare alta linie intr-o iteratie repetata
			// Se itereaza prin toate coloanele fiecarei linii, cu exceptia ultimei
			for (int coloana = 0; coloana < numar_coloane - 1; coloana++) // Pentru fiecare coloana de pe fiecare linie se extrage valoarea si se o adauga in vector
				continut_baza_de_date[rand][coloana] = rezultat.getString(coloana+1);
		
			// Se apeleaza functia stocata din ultima coloana, cu valoarea din ultima coloana selectata ca parametru
			CallableStatement interogare_functie = conexiune.prepareCall("{? = call " + coloane[coloane.length - 1] + " (?)}");
			
			interogare_functie.registerOutParameter(1, Types.VARCHAR); // Se inregistreaza rezultatul returnat si se seteaza parametrul functiei
			// numar_coloane - 1 is the 1-based index of the last selected column. With 5 names
			// that is column 4, f.id_factura, passed as the function's single argument.
			interogare_functie.setString(2, rezultat.getString(numar_coloane - 1));
			
			interogare_functie.execute();
			
			// The function runs once per row while the outer result set is still open on the same
			// connection, and its result is stored as a string.
			String valoare = interogare_functie.getString(1);
			
			interogare_functie.close();
			
			continut_baza_de_date[rand][numar_coloane - 1] = valoare; // Se adauga valoarea intoarsa de functie

			rand++; // Se incrementeaza variabila curenta pentru a ajunge la urmatoarea linie

		}

		inchide_conexiune_baza_de_date(); // Se inchide conexiunea cu baza de date
		
		return continut_baza_de_date;
		
	}
	
	/**
	 * Every entry of coloane is selected, all but the last are grouped on, and rows are sorted by
	 * the last entry in descending order. The last entry must therefore be an aggregate
	 * expression.
	 */
	public static Object[][] statistici(String[] coloane, String tabela, String conditie) throws SQLException { // Se extrag inregistrarile grupate din baza de date
		
		deschide_conexiune_baza_de_date(); // Se deschide conexiunea cu baza de date
		
		String expresie = "SELECT ";

		for (int contor = 0; contor < coloane.length; contor++)
			expresie += coloane[contor] + ", "; // Se adauga in expresie coloanele
		
		expresie = expresie.substring(0, expresie.length()-2); // Se elimina ultimul delimitator
		expresie += " FROM " + tabela; // Se adauga tabelele
		expresie += " WHERE " + conditie; // Se adauga conditia
		expresie += " GROUP BY ";
		
		// The grouping leaves out the last entry, the aggregate.
		for (int contor = 0; contor < coloane.length - 1; contor++)
			expresie += coloane[contor] + ", "; // Se adauga in expresie coloanele dupa care se grupeaza
		
		expresie = expresie.substring(0, expresie.length()-2);
		expresie += " ORDER BY ";
		expresie += coloane[coloane.length - 1] + " DESC"; // Se ordoneaza descrescator dupa ultima coloana
		
		System.out.println(expresie);
		
		// Uses the shared scrollable statement opened at the start of this call, since conditie
		// holds no placeholder to bind.
		ResultSet rezultat = interogare.executeQuery(expresie); // Se executa intorgarea (se obtine rezultatul)
		rezultat.last(); // Se seteaza cursorul rezultatului pe ultima linie
		
		int numar_randuri = rezultat.getRow(); // Se obtine numarul total de randuri, adica numarul de inregistrari din baza de date
		int numar_coloane = coloane.length;
		
		Object[][] continut_baza_de_date = new Object[numar_randuri][numar_coloane]; // Se creeaza un vector cu numar de randuri de mai sus
		
		rezultat.beforeFirst(); // Se seteaza cursorul in afara rezultatului
		
		int rand = 0;
		
		while (rezultat.next()) { // Se incearca trecerea cursorului pe prima linie si pe fiecare alta linie intr-o iteratie repetata
			for (int coloana = 0; coloana < numar_coloane; coloana++) // Se itereaza prin toate coloanele fiecarei linii
				continut_baza_de_date[rand][coloana] = rezultat.getString(coloana+1); // Pentru fiecare coloana de pe fiecare linie se extrage valoarea si se o adauga in vector			
			
			rand++; // Se incrementeaza pozitia liniei curente

		}
		
		inchide_conexiune_baza_de_date(); // Se inchide conexiunea cu baza de date
		
		return continut_baza_de_date;
		
	}
	
}
