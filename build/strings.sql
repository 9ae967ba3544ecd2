-- The translations that localizator reads from the assets (src/main/assets/strings.db).
-- Make it with: rm -f src/main/assets/strings.db && sqlite3 src/main/assets/strings.db < build/strings.sql
-- A term with no row for the device language comes back unchanged.
PRAGMA page_size = 512;
CREATE TABLE strings (
  lang TEXT NOT NULL,         -- language code of the device locale (en, ca, ...)
  term TEXT NOT NULL,         -- the text as the app's code writes it
  translation TEXT NOT NULL,
  PRIMARY KEY (lang, term)
);
INSERT INTO strings VALUES ('en', 'Introduzca aquí el código recibido por SMS', 'Enter the code you received by SMS');
VACUUM;
