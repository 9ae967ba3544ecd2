-- The app server's MariaDB schema: only the tables and columns that the app's SQL uses.

-- starter.tablas: the lookup tables loaded at start
CREATE TABLE IF NOT EXISTS fi_item_lookups (
  item_lookup_id INT AUTO_INCREMENT PRIMARY KEY,
  item_name VARCHAR(255) NOT NULL DEFAULT '',
  item_description TEXT,
  item_active INT NOT NULL DEFAULT 1,
  item_web_activate INT NOT NULL DEFAULT 0,
  item_erp_activate INT NOT NULL DEFAULT 0,
  item_pos_activate INT NOT NULL DEFAULT 0,
  item_is_stock INT NOT NULL DEFAULT 0,
  item_nosale INT NOT NULL DEFAULT 0,
  item_lote VARCHAR(64) NOT NULL DEFAULT '',
  image VARCHAR(255) NOT NULL DEFAULT '',
  item_tax_rate_id INT NOT NULL DEFAULT 0,
  item_ispack INT NOT NULL DEFAULT 0,
  item_horaspack DECIMAL(10,2) NOT NULL DEFAULT 0,
  item_clientid INT NOT NULL DEFAULT 0,
  item_cost_price DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_price DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_barcode VARCHAR(64) NOT NULL DEFAULT '',
  item_unidad VARCHAR(32) NOT NULL DEFAULT '',
  item_tarifa2 DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_tarifa3 DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_tarifa4 DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_tarifa5 DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_familia INT NOT NULL DEFAULT 0,
  item_marca_id INT NOT NULL DEFAULT 0,
  item_subfamilia INT NOT NULL DEFAULT 0,
  item_formato_id INT NOT NULL DEFAULT 0,
  item_margen DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_beneficio DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_variable INT NOT NULL DEFAULT 0,
  item_padre INT NOT NULL DEFAULT 0,
  item_sku VARCHAR(64) NOT NULL DEFAULT '',
  item_description_web VARCHAR(2000) NOT NULL DEFAULT '',
  item_scan_files INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_tax_rates (
  tax_rate_id INT AUTO_INCREMENT PRIMARY KEY,
  tax_rate_name VARCHAR(64) NOT NULL DEFAULT '',
  tax_rate_percent DECIMAL(6,2) NOT NULL DEFAULT 0,
  tax_rate_active INT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS fi_familias (
  familia_id INT AUTO_INCREMENT PRIMARY KEY,
  familia_name VARCHAR(128) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_domicilios (
  domicilio_id INT AUTO_INCREMENT PRIMARY KEY,
  client_id INT NOT NULL DEFAULT 0,
  client_name_comercial VARCHAR(255) NOT NULL DEFAULT '',
  client_contacto VARCHAR(255) NOT NULL DEFAULT '',
  client_address_1 VARCHAR(255) NOT NULL DEFAULT '',
  client_address_2 VARCHAR(255) NOT NULL DEFAULT '',
  client_city VARCHAR(128) NOT NULL DEFAULT '',
  client_state VARCHAR(128) NOT NULL DEFAULT '',
  client_zip VARCHAR(16) NOT NULL DEFAULT '',
  client_country VARCHAR(64) NOT NULL DEFAULT '',
  client_phone VARCHAR(32) NOT NULL DEFAULT '',
  client_mobile VARCHAR(32) NOT NULL DEFAULT '',
  client_fax VARCHAR(32) NOT NULL DEFAULT '',
  client_email VARCHAR(128) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_users (
  user_id INT AUTO_INCREMENT PRIMARY KEY,
  user_type INT NOT NULL DEFAULT 1,
  user_name VARCHAR(255) NOT NULL DEFAULT '',
  user_email VARCHAR(128) NOT NULL DEFAULT '',
  user_nif VARCHAR(32) NOT NULL DEFAULT '',
  user_address_1 VARCHAR(255) NOT NULL DEFAULT '',
  user_address_2 VARCHAR(255) NOT NULL DEFAULT '',
  user_city VARCHAR(128) NOT NULL DEFAULT '',
  user_state VARCHAR(128) NOT NULL DEFAULT '',
  user_zip VARCHAR(16) NOT NULL DEFAULT '',
  user_phone VARCHAR(32) NOT NULL DEFAULT '',
  user_mobile VARCHAR(32) NOT NULL DEFAULT '',
  user_web VARCHAR(128) NOT NULL DEFAULT '',
  acceso_solo_catalogo INT NOT NULL DEFAULT 0,
  recuerdavoto VARCHAR(32) NOT NULL DEFAULT '',
  user_password VARCHAR(255) NOT NULL DEFAULT '',
  user_databasename VARCHAR(128) NOT NULL DEFAULT '',
  user_databasename_id VARCHAR(32) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_tarifas (
  tarifa_id INT AUTO_INCREMENT PRIMARY KEY,
  tarifa_name VARCHAR(128) NOT NULL DEFAULT '',
  tarifa_porcentaje DECIMAL(6,2) NOT NULL DEFAULT 0,
  tarifa_activate INT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS fi_item_clients (
  item_client_id INT AUTO_INCREMENT PRIMARY KEY,
  client_id INT NOT NULL DEFAULT 0,
  item_lookup_id INT NOT NULL DEFAULT 0,
  item_client_price DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_tax_rate_id INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_payment_methods (
  payment_method_id INT AUTO_INCREMENT PRIMARY KEY,
  payment_method_name VARCHAR(128) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_formatos (
  formato_id INT AUTO_INCREMENT PRIMARY KEY,
  formato_unidad VARCHAR(64) NOT NULL DEFAULT '',
  formato_valor DECIMAL(12,4) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_rutas (
  ruta_id INT AUTO_INCREMENT PRIMARY KEY,
  ruta_name VARCHAR(128) NOT NULL DEFAULT '',
  ruta_active INT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS fi_marcas (
  marca_id INT AUTO_INCREMENT PRIMARY KEY,
  marca_name VARCHAR(128) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_item_lookups_packs (
  item_lookups_packs_id INT AUTO_INCREMENT PRIMARY KEY,
  item_lookup_id INT NOT NULL DEFAULT 0,
  item_lookups_packs_price DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_lookups_packs_quantity DECIMAL(12,4) NOT NULL DEFAULT 0,
  item_lookups_pack_visible INT NOT NULL DEFAULT 1,
  item_tax_rate_id INT NOT NULL DEFAULT 0,
  item_create_date DATETIME NULL
);
CREATE TABLE IF NOT EXISTS fi_subfamilias (
  subfamilia_id INT AUTO_INCREMENT PRIMARY KEY,
  subfamilia_familia_id INT NOT NULL DEFAULT 0,
  subfamilia_name VARCHAR(128) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_invoice_groups (
  invoice_group_id INT AUTO_INCREMENT PRIMARY KEY,
  invoice_group_tabla VARCHAR(64) NOT NULL DEFAULT '',
  invoice_group_name VARCHAR(128) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS fi_banc_methods (
  banc_method_id INT AUTO_INCREMENT PRIMARY KEY,
  banc_method_name VARCHAR(128) NOT NULL DEFAULT '',
  banc_active INT NOT NULL DEFAULT 1
);
CREATE TABLE IF NOT EXISTS fi_terminos (
  termino_id INT AUTO_INCREMENT PRIMARY KEY,
  termino_title VARCHAR(255) NOT NULL DEFAULT ''
);

-- clients and suppliers: buscador's list, the record menu (which reads the client_* columns of
-- either table), the map, the documents and the calendar
CREATE TABLE IF NOT EXISTS fi_clients (
  client_id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL DEFAULT 0,
  client_name VARCHAR(255) NOT NULL DEFAULT '',
  client_name_comercial VARCHAR(255) NOT NULL DEFAULT '',
  client_contacto VARCHAR(255) NOT NULL DEFAULT '',
  client_address_1 VARCHAR(255) NOT NULL DEFAULT '',
  client_address_2 VARCHAR(255) NOT NULL DEFAULT '',
  client_city VARCHAR(128) NOT NULL DEFAULT '',
  client_state VARCHAR(128) NOT NULL DEFAULT '',
  client_zip VARCHAR(16) NOT NULL DEFAULT '',
  client_country VARCHAR(64) NOT NULL DEFAULT '',
  client_phone VARCHAR(32) NOT NULL DEFAULT '',
  client_mobile VARCHAR(32) NOT NULL DEFAULT '',
  client_fax VARCHAR(32) NOT NULL DEFAULT '',
  client_email VARCHAR(128) NOT NULL DEFAULT '',
  client_nif VARCHAR(32) NOT NULL DEFAULT '',
  client_active INT NOT NULL DEFAULT 1,
  client_latlon VARCHAR(64) NOT NULL DEFAULT '',
  client_notas TEXT,
  client_horario VARCHAR(255) NOT NULL DEFAULT '',
  client_ruta INT NOT NULL DEFAULT 0,
  client_tarifa INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_proveedores (
  proveedor_id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT NOT NULL DEFAULT 0,
  client_name VARCHAR(255) NOT NULL DEFAULT '',
  client_address_1 VARCHAR(255) NOT NULL DEFAULT '',
  client_city VARCHAR(128) NOT NULL DEFAULT '',
  client_state VARCHAR(128) NOT NULL DEFAULT '',
  client_zip VARCHAR(16) NOT NULL DEFAULT '',
  client_country VARCHAR(64) NOT NULL DEFAULT '',
  client_phone VARCHAR(32) NOT NULL DEFAULT '',
  client_mobile VARCHAR(32) NOT NULL DEFAULT '',
  client_email VARCHAR(128) NOT NULL DEFAULT '',
  client_nif VARCHAR(32) NOT NULL DEFAULT '',
  client_active INT NOT NULL DEFAULT 1,
  client_latlon VARCHAR(64) NOT NULL DEFAULT ''
);

-- documents: invoices, delivery notes (aquotes), quotes and purchases, with their amounts (the
-- record menu's pending balance, main's document lists, the calendar's due dates, the reports)
CREATE TABLE IF NOT EXISTS fi_invoices (
  invoice_id INT AUTO_INCREMENT PRIMARY KEY,
  gps_locate VARCHAR(64) NOT NULL DEFAULT '',
  gps_datetime DATETIME NULL,
  client_id INT NOT NULL DEFAULT 0,
  user_id INT NOT NULL DEFAULT 0,
  invoice_number VARCHAR(32) NOT NULL DEFAULT '',
  invoice_date_created DATE NULL,
  invoice_date_due DATE NULL
);
CREATE TABLE IF NOT EXISTS fi_invoice_amounts (
  invoice_amount_id INT AUTO_INCREMENT PRIMARY KEY,
  invoice_id INT NOT NULL DEFAULT 0,
  invoice_total DECIMAL(12,2) NOT NULL DEFAULT 0,
  invoice_paid DECIMAL(12,2) NOT NULL DEFAULT 0,
  invoice_balance DECIMAL(12,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_aquotes (
  aquote_id INT AUTO_INCREMENT PRIMARY KEY,
  gps_locate VARCHAR(64) NOT NULL DEFAULT '',
  gps_datetime DATETIME NULL,
  client_id INT NOT NULL DEFAULT 0,
  user_id INT NOT NULL DEFAULT 0,
  invoice_id INT NOT NULL DEFAULT 0,
  aquote_number VARCHAR(32) NOT NULL DEFAULT '',
  aquote_date_created DATE NULL
);
CREATE TABLE IF NOT EXISTS fi_aquote_amounts (
  aquote_amount_id INT AUTO_INCREMENT PRIMARY KEY,
  aquote_id INT NOT NULL DEFAULT 0,
  aquote_total DECIMAL(12,2) NOT NULL DEFAULT 0,
  aquote_balance DECIMAL(12,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_quotes (
  quote_id INT AUTO_INCREMENT PRIMARY KEY,
  gps_locate VARCHAR(64) NOT NULL DEFAULT '',
  gps_datetime DATETIME NULL,
  client_id INT NOT NULL DEFAULT 0,
  user_id INT NOT NULL DEFAULT 0,
  quote_number VARCHAR(32) NOT NULL DEFAULT '',
  quote_date_created DATE NULL
);
CREATE TABLE IF NOT EXISTS fi_quote_amounts (
  quote_amount_id INT AUTO_INCREMENT PRIMARY KEY,
  quote_id INT NOT NULL DEFAULT 0,
  quote_total DECIMAL(12,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS fi_compras (
  compra_id INT AUTO_INCREMENT PRIMARY KEY,
  gps_locate VARCHAR(64) NOT NULL DEFAULT '',
  gps_datetime DATETIME NULL,
  proveedor_id INT NOT NULL DEFAULT 0,
  user_id INT NOT NULL DEFAULT 0,
  compra_number VARCHAR(32) NOT NULL DEFAULT '',
  compra_date_created DATE NULL,
  compra_date_due DATE NULL
);
CREATE TABLE IF NOT EXISTS fi_compra_amounts (
  compra_amount_id INT AUTO_INCREMENT PRIMARY KEY,
  compra_id INT NOT NULL DEFAULT 0,
  compra_total DECIMAL(12,2) NOT NULL DEFAULT 0,
  compra_paid DECIMAL(12,2) NOT NULL DEFAULT 0,
  compra_balance DECIMAL(12,2) NOT NULL DEFAULT 0
);

-- the record menu's reports: the invoices' lines, for the articles' history reports
CREATE TABLE IF NOT EXISTS fi_invoice_items (
  item_id INT AUTO_INCREMENT PRIMARY KEY,
  invoice_id INT NOT NULL DEFAULT 0,
  item_lookup_id INT NOT NULL DEFAULT 0,
  item_name VARCHAR(255) NOT NULL DEFAULT '',
  item_quantity DECIMAL(12,2) NOT NULL DEFAULT 0,
  item_price DECIMAL(12,4) NOT NULL DEFAULT 0
);

-- the calendar: the agenda entries that calendario shows ("Agenda"), one per client and time
CREATE TABLE IF NOT EXISTS fi_agenda (
  agenda_id INT AUTO_INCREMENT PRIMARY KEY,
  client_id INT NOT NULL DEFAULT 0,
  agenda_date DATETIME NOT NULL,
  agenda_text VARCHAR(255) NOT NULL DEFAULT ''
);

-- infocuenta (account information): the tariff offers and the account's payments
CREATE TABLE IF NOT EXISTS ofertapaypal (
  id INT AUTO_INCREMENT PRIMARY KEY,
  TARIFA VARCHAR(64) NOT NULL DEFAULT '',
  PRECIO DECIMAL(12,2) NOT NULL DEFAULT 0,
  IVA DECIMAL(6,2) NOT NULL DEFAULT 0,
  PVP DECIMAL(12,2) NOT NULL DEFAULT 0,
  `DECIMAL` INT NOT NULL DEFAULT 2,
  MONEDA VARCHAR(8) NOT NULL DEFAULT 'EUR',
  USUARIOS INT NOT NULL DEFAULT 1,
  CLIENTES INT NOT NULL DEFAULT 0,
  ARTICULOS INT NOT NULL DEFAULT 0,
  DIAS INT NOT NULL DEFAULT 0,
  EMPRESA VARCHAR(8) NOT NULL DEFAULT '0',
  URL VARCHAR(255) NOT NULL DEFAULT '',
  ACTIVO INT NOT NULL DEFAULT 0,
  PAIS VARCHAR(8) NOT NULL DEFAULT 'ESP'
);
CREATE TABLE IF NOT EXISTS fi_pagos (
  id INT AUTO_INCREMENT PRIMARY KEY,
  dbname VARCHAR(64) NOT NULL DEFAULT '',
  articulo VARCHAR(128) NOT NULL DEFAULT '',
  importe DECIMAL(12,2) NOT NULL DEFAULT 0,
  fecha DATE NULL
);

-- starter's own jobs: the app version (checkversionapk), the mailer's results (enviar_email_html,
-- comprueba_mensaje_key), the mails the mailer keeps and the error reports (sendlogs)
CREATE TABLE IF NOT EXISTS fi_settings (
  setting_id INT AUTO_INCREMENT PRIMARY KEY,
  setting_key VARCHAR(64) NOT NULL DEFAULT '',
  setting_value TEXT
);
CREATE TABLE IF NOT EXISTS fi_mensajes (
  mensaje_id INT AUTO_INCREMENT PRIMARY KEY,
  mensaje_key VARCHAR(64) NOT NULL DEFAULT '',
  mensaje_txt TEXT,
  mensaje_created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS fi_mails (
  mail_id INT AUTO_INCREMENT PRIMARY KEY,
  mail_from VARCHAR(255) NOT NULL DEFAULT '',
  mail_to VARCHAR(255) NOT NULL DEFAULT '',
  mail_cco VARCHAR(255) NOT NULL DEFAULT '',
  mail_subject VARCHAR(255) NOT NULL DEFAULT '',
  mail_html MEDIUMTEXT,
  mensaje_key VARCHAR(64) NOT NULL DEFAULT '',
  db_user_id INT NOT NULL DEFAULT 0,
  iddocument VARCHAR(32) NOT NULL DEFAULT '',
  urllink TEXT,
  urladjuntos TEXT,
  mail_created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS fi_app_errors (
  error_id INT AUTO_INCREMENT PRIMARY KEY,
  dbname VARCHAR(128) NOT NULL DEFAULT '',
  email VARCHAR(128) NOT NULL DEFAULT '',
  version VARCHAR(32) NOT NULL DEFAULT '',
  device_id VARCHAR(64) NOT NULL DEFAULT '',
  dbuser_id VARCHAR(32) NOT NULL DEFAULT '',
  error MEDIUMTEXT,
  error_created DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- firebasemessaging: the notifications that devices confirmed (server stand-in's confirmation endpoint)
CREATE TABLE IF NOT EXISTS fi_notificaciones (
  id INT AUTO_INCREMENT PRIMARY KEY,
  tipo VARCHAR(64) NOT NULL DEFAULT '',
  modo VARCHAR(32) NOT NULL DEFAULT '',
  imei VARCHAR(64) NOT NULL DEFAULT '',
  user_email VARCHAR(255) NOT NULL DEFAULT '',
  titulo VARCHAR(255) NOT NULL DEFAULT '',
  version VARCHAR(32) NOT NULL DEFAULT '',
  fecha TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

-- tplacesdetail: the places that the Google Places details stand-in knows
CREATE TABLE IF NOT EXISTS fi_places (
  place_id VARCHAR(255) PRIMARY KEY,
  name VARCHAR(255) NOT NULL DEFAULT ''
);
