package com.lorlanix;

import android.app.Service;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.phone.Phone;

/**
 * Every field here is static, so one value is shared by the whole process and lives as long as the
 * process does. A value written from one screen is what every other screen reads next. Nothing in
 * this class ties these fields to the lifetime of a single Service instance.
 */
public class starter extends Service {
    /**
     * The _acceso_ flags are plain ints with no initialiser, so each one reads as 0 until some
     * code assigns it. Any check that treats nonzero as "allowed" therefore denies access by
     * default.
     */
    public static int _acceso_admin;
    public static int _acceso_albaranes;
    public static int _acceso_articulos;
    public static int _acceso_borrado;
    public static int _acceso_clientes;
    public static int _acceso_compras;
    public static int _acceso_editaficha;
    public static int _acceso_facturas;
    public static int _acceso_fecha_modificar;
    public static int _acceso_historicos;
    public static int _acceso_informes;
    public static int _acceso_multiusuario;
    public static int _acceso_pagar_fuerafecha;
    public static int _acceso_preciomanual;
    public static int _acceso_presupuestos;
    public static int _acceso_proveedores;
    public static int _acceso_rutas;
    public static int _acceso_solo_catalogo;
    /**
     * String fields that start with = "" are never null before their first assignment. Callers can
     * compare or concatenate them straight away. They only become null if some code later assigns
     * null.
     */
    public static String _albaran_actualiza_precio = "";
    /**
     * The mail port and the SSL and STARTTLS settings are kept as text, like the other mail
     * fields. Any code that needs a number or a boolean has to convert the value first. An empty
     * string is what it finds before any setting has been loaded.
     */
    public static String _app_mailauth = "";
    public static String _app_mailhost = "";
    public static String _app_mailpass = "";
    public static String _app_mailport = "";
    public static String _app_mailstarttlsmode = "";
    public static String _app_mailuser = "";
    public static String _app_mailusessl = "";
    /**
     * List and Map fields have no initialiser, so they hold null until assigned. Reading or
     * iterating one before it is set fails, unlike the String fields, which start as "".
     */
    public static List _articulos;
    public static int _avisos_parami;
    public static int _avisos_popup;
    /**
     * Boolean fields default to false, so biometric locking and availability both read as off
     * until set.
     */
    public static boolean _biometric_bloquear;
    public static boolean _biometric_disponible;
    public static String _caducapasswordusuarios_dias = "";
    public static String _catalogo_app_icon = "";
    public static String _catalogo_app_nameicono = "";
    public static String _catalogo_app_whatsapp = "";
    public static String _catalogo_tarifa_cliente = "";
    public static String _catalogo_tarifa_seleccionada = "";
    public static String _catalogo_titulo = "";
    public static String _catalogo_url = "";
    public static String _client_id_tarifa_catalogo = "";
    public static String _compra_actualiza_lote = "";
    public static String _compra_actualiza_precio = "";
    /**
     * The contract and user ids default to 0. Until they are assigned, 0 cannot be told apart from
     * a real id of 0.
     */
    public static int _contrato_id;
    public static int _contrato_validado;
    public static int _db_user_id;
    public static int _default_item_tax_rate;
    public static String _edit_always_aquotes = "";
    public static String _edit_always_invoices = "";
    public static String _edit_always_quotes = "";
    public static String _edit_users_fecha_facturas_mod = "";
    public static String _edit_users_fecha_mod = "";
    public static String _factura_actualiza_precio = "";
    public static String _gps_locked = "";
    public static String _gps_sign = "";
    public static boolean _hpeprint;
    /**
     * The _icon_ and _material_ fields are chars with no initialiser, so each one is the NUL
     * character until assigned. Text built from an unassigned icon field shows nothing visible
     * rather than failing.
     */
    public static char _icon_addressbook;
    public static char _icon_barcode;
    public static char _icon_calendar;
    public static char _icon_camera;
    public static char _icon_candado;
    public static char _icon_chart;
    public static char _icon_clock;
    public static char _icon_database;
    public static char _icon_email;
    public static char _icon_email_enviado;
    public static char _icon_email_open;
    public static char _icon_euro;
    public static char _icon_file_excel_o;
    public static char _icon_file_image_o;
    public static char _icon_file_o;
    public static char _icon_file_text_o;
    public static char _icon_file_word_o;
    public static char _icon_folder;
    public static char _icon_google;
    public static char _icon_interrogante;
    public static char _icon_map_marker;
    public static char _icon_map_o;
    public static char _icon_map_signs;
    public static char _icon_marker;
    public static char _icon_men;
    public static char _icon_paypal;
    public static char _icon_pdf;
    public static char _icon_pencil;
    public static char _icon_print;
    public static char _icon_qr;
    public static char _icon_signin;
    public static char _icon_ticket;
    public static char _icon_umbrella;
    public static char _icon_whatsapp;
    public static char _icon_wordpress;
    public static char _icon_youtube;
    public static String _idioma = "";
    public static String _impuestos_en_presupuestos = "";
    /**
     * The _input_type_ and _show_as_action_ ints also start at 0. Code that reads one before it is
     * assigned gets 0 instead of an intended constant.
     */
    public static int _input_type_decimal_numbers;
    public static int _input_type_phone;
    public static int _input_type_text;
    public static String _invita_un_amigo_activado = "";
    public static String _invoice_borrador_sinnum = "";
    public static String _invoice_lock = "";
    public static String _invoices_simplif_limit = "";
    public static int _items_images;
    public static int _items_price_client;
    public static String _master_user_email = "";
    public static String _master_user_id = "";
    public static char _material_adjust;
    public static char _material_arrow_downward;
    public static char _material_arrow_forward;
    public static char _material_arrow_left;
    public static char _material_arrow_upward;
    public static char _material_attach_file;
    public static char _material_autorenew;
    public static char _material_beach_access;
    public static char _material_burguermenu;
    public static char _material_check_circle;
    public static char _material_clear;
    public static char _material_close;
    public static char _material_cloud_download;
    public static char _material_dashboard;
    public static char _material_deleteforever;
    public static char _material_description;
    public static char _material_done;
    public static char _material_edit;
    public static char _material_favorite;
    public static char _material_filter_list;
    public static char _material_findinpage;
    public static char _material_finger;
    public static char _material_firmar;
    public static char _material_format_align_justify;
    public static char _material_gpsfixed;
    public static char _material_grid;
    public static char _material_helpoutline;
    public static char _material_https;
    public static char _material_icon_add;
    public static char _material_icon_add_circle;
    public static char _material_icon_share;
    public static char _material_image;
    public static char _material_info;
    public static char _material_light_incandescent;
    public static char _material_lightbulb;
    public static char _material_list;
    public static char _material_map;
    public static char _material_money;
    public static char _material_navigation;
    public static char _material_new;
    public static char _material_pageview;
    public static char _material_payment;
    public static char _material_people;
    public static char _material_person;
    public static char _material_person_add;
    public static char _material_person_pin;
    public static char _material_phone;
    public static char _material_photo_camera;
    public static char _material_poweroff;
    public static char _material_rotateleft;
    public static char _material_rotateright;
    public static char _material_search;
    public static char _material_settings;
    public static char _material_shop;
    public static char _material_stars;
    public static char _material_text_format;
    public static char _material_today;
    public static char _material_verified_user;
    public static char _material_visibility;
    public static char _material_visibility_off;
    public static String _menu_albaranes = "";
    public static String _menu_albaranesnt = "";
    public static String _menu_avisos = "";
    public static String _menu_avisosnt = "";
    public static String _menu_clientes = "";
    public static String _menu_clientesnt = "";
    public static String _menu_compras = "";
    public static String _menu_comprasnt = "";
    public static String _menu_facturas = "";
    public static String _menu_facturasnt = "";
    public static String _menu_presupuestos = "";
    public static String _menu_presupuestosnt = "";
    public static String _menu_proveedores = "";
    public static String _menu_proveedoresnt = "";
    public static String _mod_avisos = "";
    public static String _mod_empresa = "";
    public static String _mod_leyantifraude = "";
    /**
     * Decimal counts default to 0. A formatter given one of these before it is assigned rounds to
     * whole numbers.
     */
    public static int _numero_decimales;
    public static int _numero_decimales_en_totales;
    /**
     * The tariff percentages are floats defaulting to 0.0. Applying one before it is assigned
     * leaves a price unchanged, for example 10.00 stays 10.00.
     */
    public static float _porcentaje_tarifa1;
    public static float _porcentaje_tarifa2;
    public static float _porcentaje_tarifa3;
    public static float _porcentaje_tarifa4;
    public static float _porcentaje_tarifa5;
    public static String _print_codigobarras = "";
    public static String _print_codigoelemento = "";
    public static String _print_etiquetas_add_line = "";
    public static int _print_item_decimales;
    public static String _print_label_envio = "";
    public static String _print_label_producto = "";
    public static String _print_linpdtepago = "";
    public static String _print_pregunta_recibopago = "";
    public static String _print_qrlink = "";
    public static String _print_rutacliente = "";
    public static String _print_sincaracteresespeciales = "";
    public static String _print_txt_niftext = "";
    public static String _print_txt_user_address = "";
    public static String _print_txt_user_email = "";
    public static String _print_txt_user_mobile = "";
    public static String _print_txt_user_name = "";
    public static String _print_txt_user_phone = "";
    public static String _print_txt_user_web = "";
    public static String _print_txt_user_zip = "";
    public static String _print_txtpie = "";
    public static String _prt_user_address_1 = "";
    public static String _prt_user_address_2 = "";
    public static String _prt_user_city = "";
    public static String _prt_user_email = "";
    public static String _prt_user_mobile = "";
    public static String _prt_user_name = "";
    public static String _prt_user_nif = "";
    public static String _prt_user_phone = "";
    public static String _prt_user_state = "";
    public static String _prt_user_web = "";
    public static String _prt_user_zip = "";
    public static int _sabiasque;
    public static int _show_as_action_always;
    public static int _show_as_action_if_room;
    public static int _show_as_action_never;
    public static int _show_as_action_with_text;
    public static List _terminos;
    public static String _timein_controlhoras = "";
    public static String _total_divisa_conversion = "";
    public static String _total_divisa_simbolo = "";
    public static String _url_web_woocommerce = "";
    public static String _urlpdfview_validar = "";
    public static String _user_almacen_id = "";
    public static String _user_biometric = "";
    public static String _user_company = "";
    public static String _user_date_passupdate = "";
    public static String _user_googleid = "";
    public static String _user_invoicegroupid = "";
    public static String _user_name = "";
    public static String _user_pass_google = "";
    public static String _user_pass_phone = "";
    public static String _user_pass_phone_times = "";
    public static String _user_photourl = "";
    public static String _user_precio_antiguo = "";
    public static String _user_ruta_id = "";
    public static String _user_type = "";
    public static String _user_url = "";
    /**
     * The helper objects below are null until created, so each use must come after its
     * initialisation.
     */
    public static Phone phoneHelper;
    public static stringfunction2 stringFunctions;
    public static preferenceactivity.PreferenceManager preferenceManager;
    /**
     * serviceReady starts false. Code that waits for this flag sees false until some code assigns
     * true.
     */
    public static boolean serviceReady;
    public static RuntimePermissions runtimePermissionsHelper;
    public static FirebaseAnalyticsWrapper analytics;
    public static fileprovider fileProvider;
    public static callsubutils callSubUtils;
    public static clscameraintent cameraIntent;
    /**
     * Timestamps default to 0. A difference taken against an unset start measures from 0, not from
     * a real start time.
     */
    public static long startTimestamp;
    /**
     * busy is one flag shared by the whole process. Separate operations that set and clear it can
     * overwrite each other's state.
     */
    public static boolean busy;
    public static CanvasWrapper.BitmapWrapper sharedBitmap;
    public static GPS gps;
    /**
     * The gps string fields start as "". An empty value is the only state they have until some
     * code writes a position or an action.
     */
    public static String gpsAction = "";
    public static String gpsFirmaFirst = "";
    public static String gpsFirmaSecond = "";
    public static String gpsPosition = "";
    public static LocationWrapper locationHelper;
    public static localizator localizator;
    public static String authPassword = "";
    /**
     * configMap, sessionMap and cacheMap are null until assigned, so a lookup before that fails
     * rather than returning nothing.
     */
    public static Map configMap;
    public static Map sessionMap;
    public static Map cacheMap;
    /**
     * selectedIndex defaults to 0, which is also a valid first position. An unset selection cannot
     * be told apart from choosing the first entry.
     */
    public static int selectedIndex;
    public static int pendingCount;
    public static String statusText = "";
    public static String titleText = "";
    public static String messageText = "";
    public static String detailText = "";
    public static String labelText = "";
    public static String promptText = "";
    public static long startTime;
    public static long endTime;
    public static long lastSyncTime;
    public static long lastCheckTime;
    public static String androidId = "";
    public static String deviceModel = "";
    public static String appVersion = "";
    public static String sessionKey = "";
    public static String serverUrl = "";
    public static String lastQuery = "";
    public static String searchText = "";
    public static String filterText = "";
    public static String sortOrder = "";
    public static String selectedClientId = "";
    public static String selectedItemId = "";
    public static String selectedDocumentId = "";
    public static String documentType = "";
    public static String documentNumber = "";
    public static String documentDate = "";
    public static String documentStatus = "";
    public static List clientsList;
    public static List suppliersList;
    public static List itemsList;
    public static List taxesList;
    public static List paymentMethodsList;
    public static List seriesList;
    public static List warehousesList;
    public static List routesList;
    public static List usersList;
    public static List categoriesList;
    public static List familiesList;
    public static List ratesList;
    public static List unitsList;
    public static List countriesList;
    public static List provincesList;
    public static List languagesList;
    /**
     * listsLoaded starts false, while the lists above it start null. The flag gives no guarantee
     * about any one list, so each one still has to be checked.
     */
    public static boolean listsLoaded;
    public static List invoicesList;
    public static List quotesList;
    public static List deliveryNotesList;
    public static List purchasesList;
    public static List ordersList;
    public static List receiptsList;
    /**
     * The ...Changed flags and syncPending all start false. Nothing counts as changed until some
     * code sets a flag.
     */
    public static boolean clientsChanged;
    public static boolean itemsChanged;
    public static boolean invoicesChanged;
    public static boolean quotesChanged;
    public static boolean deliveryNotesChanged;
    public static boolean purchasesChanged;
    public static boolean suppliersChanged;
    public static boolean settingsChanged;
    public static boolean syncPending;
    public static int selectedTab;
    public static boolean editMode;
    /**
     * Screen sizes, colours and font sizes default to 0. Layouts that use them before they are
     * assigned get zero sizes, and colour 0 is fully transparent black.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int primaryColor;
    public static int accentColor;
    public static int textColor;
    public static int backgroundColor;
    public static String themeName = "";
    public static int fontSize;
    public static int titleSize;
    public static int rowHeight;
    public static String companyName = "";
    public static String companyNif = "";
    public static String companyAddress = "";
    public static String companyCity = "";
    public static String companyZip = "";
    public static String companyState = "";
    public static String companyCountry = "";
    public static String companyPhone = "";
    public static String companyEmail = "";
    public static String companyWeb = "";
    public static String bankAccount = "";
    public static String paymentTerms = "";
    public static String footerText = "";
    public static String headerText = "";
    public static String logoPath = "";
    public static String signaturePath = "";
    public static String currencySymbol = "";
    public static String currencyCode = "";
    public static String dateFormat = "";
    public static String numberFormat = "";
    /**
     * The printer widths, margins, copies and charsPerLine default to 0. A page calculation that
     * divides by charsPerLine or paperWidth before they are assigned divides by zero.
     */
    public static int printerWidth;
    public static String printerName = "";
    public static String printerAddress = "";
    public static String printerType = "";
    public static String printerModel = "";
    public static String printerEncoding = "";
    public static String printerFont = "";
    public static String printerCodePage = "";
    public static boolean printerConnected;
    public static int copies;
    public static int leftMargin;
    public static int topMargin;
    public static int rightMargin;
    public static int bottomMargin;
    public static int lineSpacing;
    public static int charsPerLine;
    public static int paperWidth;
    public static String lastDocumentPath = "";
    /**
     * pendingUploads and the status maps are null until assigned, while the counters beside them
     * start at 0.
     */
    public static List pendingUploads;
    public static Map uploadStatusMap;
    public static Map downloadStatusMap;
    public static int uploadCount;
    public static int downloadCount;
    public static int errorCount;
    public static int retryCount;
    /**
     * syncInterval, timeoutSeconds, maxResults and pageSize default to 0. Any code that uses them
     * as limits or delays before they are assigned gets zero.
     */
    public static int syncInterval;
    public static int timeoutSeconds;
    public static int maxResults;
    public static int pageSize;
}
