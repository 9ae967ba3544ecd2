/*
 * Runs the app's starter Android service and holds the process-wide state that the screens share:
 * account settings, permission flags, lookup lists, colours, icon glyph codes, and the GPS,
 * Bluetooth and ESC/POS printer helpers. onCreate builds the shared BA once, and its
 * service_create event copies the stored preferences into static fields. That event initializes
 * objects that _process_globals creates, so _process_globals must run first. Network work runs in
 * ResumableSub classes: an outer method starts one, which sends an HTTP job or a mysqlphp query,
 * waits on jobdone or query_finish, and carries on in its switch when it is resumed with the
 * result. Bluetooth printing goes from PrintBluetooth through the Printer1 events, which report
 * back to the activity held in _activityref.
 */
package com.lorlanix;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.widget.ImageView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import de.torviro.GeoLocatorwrapper;

public class starter extends Service {
    /**
     * Permission levels for the signed-in user, kept as ints. _process_globals sets every one of
     * them to 0. _service_create then reads acceso_clientes, presupuestos, albaranes, facturas,
     * compras, informes, historicos, editaficha, rutas and solo_catalogo from the preferences
     * through _preferencenumber, so a key that is missing or not numeric stays at 0.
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
    public static String _albaran_actualiza_precio = "";
    /**
     * Mail account settings. _process_globals sets each one from its own main.textOf call. None of
     * them is read from the stored preferences, so they stay the same whichever account logs in.
     */
    public static String _app_mailauth = "";
    public static String _app_mailhost = "";
    public static String _app_mailpass = "";
    public static String _app_mailport = "";
    public static String _app_mailstarttlsmode = "";
    public static String _app_mailuser = "";
    public static String _app_mailusessl = "";
    /**
     * Article rows loaded by ResumableSub_tablas from the active items in fi_item_lookups, ordered
     * by item_name. Each element is a Map that holds only the columns the sub copies, plus the
     * computed "name" column.
     */
    public static List _articulos;
    public static int _avisos_parami;
    public static int _avisos_popup;
    /**
     * Start false in _process_globals. _biometric_activado, which is reset together with them, is
     * declared further down with the other process globals.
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
    public static int _contrato_id;
    public static int _contrato_validado;
    /**
     * Numeric id of the user in the account database, read through _preferencenumber.
     * PrintBluetooth compares it with 1 before it opens the account screen, and several posts send
     * it as db_user_id.
     */
    public static int _db_user_id;
    public static int _default_item_tax_rate;
    public static String _edit_always_aquotes = "";
    public static String _edit_always_invoices = "";
    public static String _edit_always_quotes = "";
    public static String _edit_users_fecha_facturas_mod = "";
    public static String _edit_users_fecha_mod = "";
    public static String _factura_actualiza_precio = "";
    /**
     * _gps_sign comes from the gps_sign preference in _service_create. _gps_locked is only reset
     * to the empty string by _process_globals.
     */
    public static String _gps_locked = "";
    public static String _gps_sign = "";
    public static boolean _hpeprint;
    /**
     * Glyph characters that _process_globals assigns once. Some codes are shared: _icon_email and
     * _icon_email_enviado are both 61443 (0xF003), and _icon_marker and _icon_map_marker are both
     * 61505 (0xF041).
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
     * Android InputType values set in _process_globals. 1 is the text class and 3 is the phone
     * class. 12290 is the number class (2) with the signed flag (4096) and the decimal flag (8192)
     * added: 2 + 4096 + 8192 = 12290.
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
    /**
     * Glyph characters of the second icon font, set by Common.Chr in _process_globals. For example
     * 58717 is 0xE55D, since 58717 - 57344 (0xE000) = 1373 = 0x55D.
     */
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
    /**
     * Custom menu captions. _service_create reads menu_clientes, proveedores, presupuestos,
     * albaranes, facturas and compras from the preferences. The avisos caption and the *nt
     * variants are only reset to the empty string in _process_globals.
     */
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
     * Decimal places, reset to 0 by _process_globals and left for the screens to set.
     */
    public static int _numero_decimales;
    public static int _numero_decimales_en_totales;
    /**
     * Percentages of tariffs 1 to 5. ResumableSub_tablas sets one of them for each fi_tarifas row
     * whose tarifa_id matches "1" to "5" and whose tarifa_porcentaje is numeric. Rows that do not
     * match leave the previous value, which starts at 0.0 in _process_globals.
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
    /**
     * Company data printed on documents. ResumableSub_tablas fills it from the fi_users row whose
     * user_id is "1", using an empty string for any missing column.
     */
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
    /**
     * Menu-item display modes set in _process_globals as 0, 1, 2 and 4. Because they are separate
     * bits, _show_as_action_always (2) can be combined with _show_as_action_with_text (4) to give
     * 6.
     */
    public static int _show_as_action_always;
    public static int _show_as_action_if_room;
    public static int _show_as_action_never;
    public static int _show_as_action_with_text;
    /**
     * Terms list filled by ResumableSub_tablas from fi_terminos. Each element is a Map with
     * termino_id and termino_title, ordered by title.
     */
    public static List _terminos;
    public static String _timein_controlhoras = "";
    public static String _total_divisa_conversion = "";
    public static String _total_divisa_simbolo = "";
    /**
     * Shop URL read from the url_web_woocommerce preference in _service_create.
     */
    public static String _url_web_woocommerce = "";
    public static String _urlpdfview_validar = "";
    public static String _user_almacen_id = "";
    public static String _user_biometric = "";
    public static String _user_company = "";
    public static String _user_date_passupdate = "";
    public static String _user_googleid = "";
    public static String _user_invoicegroupid = "";
    /**
     * _user_name and _user_url come from the preferences in _service_create. The user URL is sent
     * as the user_url field with each photo upload in ResumableSub_subeimagen.
     */
    public static String _user_name = "";
    public static String _user_pass_google = "";
    public static String _user_pass_phone = "";
    public static String _user_pass_phone_times = "";
    public static String _user_photourl = "";
    public static String _user_precio_antiguo = "";
    public static String _user_ruta_id = "";
    public static String _user_type = "";
    public static String _user_url = "";
    public static boolean serviceReady;
    public static FirebaseAnalyticsWrapper analytics;
    public static long startTimestamp;
    public static boolean busy;
    public static CanvasWrapper.BitmapWrapper sharedBitmap;
    public static GPS gps;
    public static LocationWrapper locationHelper;
    public static localizator localizator;
    public static Map configMap;
    public static Map sessionMap;
    public static Map cacheMap;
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
    public static String deviceModel = "";
    public static String appVersion = "";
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
    public static boolean listsLoaded;
    public static List invoicesList;
    public static List quotesList;
    public static List deliveryNotesList;
    public static List purchasesList;
    public static List ordersList;
    public static List receiptsList;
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
    public static int screenWidth;
    public static int screenHeight;
    public static int textColor;
    public static int backgroundColor;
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
    public static String logoPath = "";
    public static String signaturePath = "";
    public static String currencySymbol = "";
    public static String currencyCode = "";
    public static String dateFormat = "";
    public static String numberFormat = "";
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
    public static List pendingUploads;
    public static Map uploadStatusMap;
    public static Map downloadStatusMap;
    public static int uploadCount;
    public static int downloadCount;
    public static int errorCount;
    public static int retryCount;
    public static int syncInterval;
    public static int timeoutSeconds;
    public static int maxResults;
    public static int pageSize;
	/**
	 * Shared B4A context for the whole process. It is static, so it survives the service being
	 * destroyed and created again; onCreate builds it only while it is null. Every raiseEvent,
	 * WaitFor and Sleep in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Helper for this service instance. onCreate replaces it each time the service is created, and
     * handleStart passes it when it wraps the start intent.
     */
    private ServiceHelper _service;
    /**
     * Returns the class itself, so that CallSub, WaitFor callbacks and mysqlphp or httpjob targets
     * can point at this static module without an instance.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        // Set before any event is raised, so that subs reaching mostCurrent._codigo or
        // mostCurrent._tt during creation find this instance.
        mostCurrent = this;
        // Process-level setup runs only once. A later onCreate, after onDestroy, reuses the
        // existing processBA and skips the globals initialization and the sub registration below.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.lorlanix", "com.lorlanix.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
        try {
            // Calls main.initializeProcessGlobals by reflection with no arguments. Any failure is
            // wrapped in a RuntimeException, so the service creation stops instead of running with
            // uninitialized globals.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Registers this class's subs by name. raiseEvent("service_create") and the htSubs lookup
        // in handleStart depend on this having run first.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Links the BA to the running service. onDestroy clears the link again after it raises
        // service_destroy.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Dispatches to _service_create, which reads the preferences and initializes the helpers.
        // The service stays unpaused from this point.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// When the starter helper reports no pending layout wait, the service was started without
		// a request that needs it, so it logs the case and stops itself.
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback is routed through onStartCommand with zero flags and start id,
		// so both entry points share one path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// service_create has already been raised in onCreate, so a start queued behind layout only
    	// raises service_start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// When the helper cannot run the start now, the start is queued until layouts are
			// ready. The queued runnable unpauses the BA first, handles the intent, and then
			// removes the wait so that later starts are not blocked.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // Hooks run after the start is either handled or queued, so a queued start has not raised
        // service_start yet when they run.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the process, the service is not restarted unless a new
		// start request arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       // Raises service_taskremoved, which is empty here, when the user removes the app's task.
       processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Looks up service_start among the registered subs. If none is registered, the start is
    	// only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start takes an IntentWrapper, so this branch applies: the raw intent is
    		// wrapped through handleStartIntent with this service's helper before it is passed on.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
		// The event is raised while processBA.service and mostCurrent still point at this
		// instance, and they are cleared only afterwards, so the handler can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// The BA is paused before the hooks run, so later events are treated as raised while the
		// service is paused.
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

/**
 * Per-instance references to the other modules, reached as mostCurrent._codigo, mostCurrent._tt
 * and so on. Static code reaches them through mostCurrent, which is why mostCurrent has to be set.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.lorlanix.main _main = null;
public com.lorlanix.codigo _codigo = null;
public com.lorlanix.edicion _edicion = null;
public com.lorlanix.adjuntosemail _adjuntosemail = null;
public com.lorlanix.appreload _appreload = null;
public com.lorlanix.biometricactividad _biometricactividad = null;
public com.lorlanix.bitmaps _bitmaps = null;
public com.lorlanix.buscador _buscador = null;
public com.lorlanix.buscaold _buscaold = null;
public com.lorlanix.calendario _calendario = null;
public com.lorlanix.catalogo _catalogo = null;
public com.lorlanix.condiciones _condiciones = null;
public com.lorlanix.creadocumento _creadocumento = null;
public com.lorlanix.cropimage _cropimage = null;
public com.lorlanix.downloadservice _downloadservice = null;
public com.lorlanix.edit _edit = null;
public com.lorlanix.firebasemessaging _firebasemessaging = null;
public com.lorlanix.firmacontratoservicio _firmacontratoservicio = null;
public com.lorlanix.firmar _firmar = null;
public com.lorlanix.firmarprotecciondatos _firmarprotecciondatos = null;
public com.lorlanix.googlemapclientes _googlemapclientes = null;
public com.lorlanix.googlemapedit _googlemapedit = null;
public com.lorlanix.infoamigos _infoamigos = null;
public com.lorlanix.infocuenta _infocuenta = null;
public com.lorlanix.login _login = null;
public com.lorlanix.muestraimagen _muestraimagen = null;
public com.lorlanix.pdfview _pdfview = null;
public com.lorlanix.pdfwebview _pdfwebview = null;
public com.lorlanix.preferencias _preferencias = null;
public com.lorlanix.scanner _scanner = null;
public com.lorlanix.scanner_land _scanner_land = null;
public com.lorlanix.slideimage _slideimage = null;
public com.lorlanix.tpv _tpv = null;
public com.lorlanix.tt _tt = null;
public com.lorlanix.asschedulerinternshared _asschedulerinternshared = null;
public com.lorlanix.asschedulerutils _asschedulerutils = null;
public com.lorlanix.httputils2service _httputils2service = null;
public com.lorlanix.b4xcollections _b4xcollections = null;
public com.lorlanix.xuiviewsutils _xuiviewsutils = null;
public static int _intvalue1 = 0;
public static int _intvalue2 = 0;
public static int _intvalue3 = 0;
public static int _intvalue4 = 0;
public static int _intvalue5 = 0;
public static int _intvalue6 = 0;
public static int _intvalue7 = 0;
public static int _intvalue8 = 0;
public static int _intvalue9 = 0;
public static int _intvalue10 = 0;
public static int _intvalue11 = 0;
public static int _intvalue12 = 0;
public static int _intvalue13 = 0;
public static int _intvalue14 = 0;
public static int _intvalue15 = 0;
public static int _intvalue16 = 0;
public static int _intvalue17 = 0;
public static int _intvalue18 = 0;
public static int _intvalue19 = 0;
/**
 * _buttontextcolor and _intvalue24 are set to _color_blue in _process_globals. The other ints keep
 * their 0 default.
 */
public static int _buttontextcolor = 0;
public static int _intvalue24 = 0;
public static String _stringvalue1 = "";
public static String _stringvalue2 = "";
public static String _stringvalue3 = "";
public static String _serverhost = "";
public static String _stringvalue5 = "";
public static String _stringvalue6 = "";
public static String _stringvalue7 = "";
public static String _stringvalue8 = "";
public static String _stringvalue9 = "";
/**
 * Script path for the account check. ResumableSub_compruebacuenta posts to the host plus this
 * path, with "?u=" and the urluser preference appended.
 */
public static String _phpscriptpath = "";
public static String _stringvalue11 = "";
public static String _stringvalue12 = "";
public static String _stringvalue13 = "";
public static String _phpauthkey = "";
public static String _phppassword = "";
public static String _stringvalue16 = "";
public static String _stringvalue17 = "";
public static String _stringvalue18 = "";
public static String _host = "";
public static String _stringvalue20 = "";
public static String _stringvalue21 = "";
public static String _stringvalue22 = "";
/**
 * Path read from the path preference. ResumableSub_actualiza_pass posts the new password to the
 * host plus this path.
 */
public static String _path = "";
public static String _stringvalue24 = "";
public static String _stringvalue25 = "";
public static String _stringvalue26 = "";
public static String _stringvalue27 = "";
public static String _stringvalue28 = "";
public static String _stringvalue29 = "";
public static String _stringvalue30 = "";
public static String _stringvalue31 = "";
public static String _stringvalue32 = "";
public static String _copycount = "";
/**
 * Catalogue article list, created in _process_globals and initialized empty in _service_create.
 */
public static anywheresoftware.b4a.objects.collections.List _catalogo_articulos = null;
/**
 * Placeholder bitmap loaded from the noimage.png asset by the fit and fill downloaders. They also
 * cache it in _bitmapcache under the key "noimage".
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _noimagebitmap = null;
public static String _headertext = "";
/**
 * Set to "qr.jpg" by ResumableSub_DownloadQRImage after a successful download. It names the file
 * in the internal folder.
 */
public static String _qrimagefile = "";
public static String _stringvalue36 = "";
public static String _footertext = "";
public static String _stringvalue38 = "";
public static String _stringvalue39 = "";
public static String _stringvalue40 = "";
public static String _stringvalue41 = "";
public static de.torviro.GeoLocatorwrapper _geolocator = null;
public static String _stringvalue42 = "";
public static String _stringvalue43 = "";
public static String _stringvalue44 = "";
public static boolean _comprobarfacturas = false;
/**
 * Log reader that _process_globals creates and _service_create starts.
 */
public static anywheresoftware.b4a.phone.Phone.LogCat _logcat = null;
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _stringbuilder = null;
/**
 * Bluetooth adapter control. It is initialized with the event prefix "btAdmin1", so its events go
 * to the empty _btadmin1_* subs below.
 */
public static anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
public static Object _lockobject = null;
/**
 * ESC/POS printer driver, created in _process_globals. PrintBluetooth initializes it with the
 * event prefix "Printer1", which routes its events to the _printer1_* subs.
 */
public static com.lorlanix.escposprinter _escposprinter = null;
public static boolean _booleanvalue2 = false;
public static String _whatsapp_chat = "";

    /**
     * String helper, initialized in _service_create. Printer1_Connected uses its _split to cut the
     * QR caption at each "-".
     */
    public static stringfunction2 _stringfunctions;
    /**
     * Replaced in _service_create by every stored preference (GetAll). Printing reads
     * print_copias, print_cut and print_drawer from it, using defaults when they are missing.
     */
    public static Map _settings;
    /**
     * When this is "1", a ticket prints once whatever print_copias says.
     */
    public static String _copiasadd = "";
    /**
     * Ticket header and footer. Printer1_Connected prints each of them when it is not empty and
     * clears both after the last copy, so each ticket has to set them again.
     */
    public static String _headerticket = "";
    /**
     * _qrdata is the content printed as a QR code. _qrcodetext is the caption that is split onto
     * two lines when it contains "TBAI" and "-".
     */
    public static String _qrdata = "";
    public static String _qrcodetext = "";
    public static String _bottomticket = "";

    /**
     * Handles the Printer1 connection result that escposprinter raises after _connect. When
     * connected, it prints the header, body, footer and QR sections for each copy, and then clears
     * the header and footer. _printdata and _qrdata keep their values. When not connected, it
     * reports the printer status and tries to recover.
     */
    public static String _printer1_connected(boolean connected) throws Exception {
        if (connected) {
            // print_copias is stored as text. A missing key gives "1".
            String copies = BA.ObjectToString(_settings.GetDefault("print_copias", "1"));
            // Chooses the copy count. If _copiasadd is "1" the count is 1. Otherwise print_copias
            // is parsed as a double and truncated, so "3" gives 3 and "2.9" gives 2. Text that is
            // not numeric makes parseDouble throw, and no copy prints.
            int copyCount = (int) Double.parseDouble(_copiasadd.equals(BA.NumberToString(1))
                    ? BA.NumberToString(1) : copies);
            // Copies are numbered from 1. A count of 0 or less prints nothing but still clears the
            // header and footer and runs the delay below.
            for (int copy = 1; copy <= copyCount; copy++) {
                // Header
                if (!_headerticket.equals("")) {
                    // The printer buffer is flushed before each section, so each section starts
                    // from a clean buffer.
                    _escposprinter._flush();
                    _escposprinter._printtext(_headerticket);
                    _escposprinter._printtext("\n");
                    _escposprinter._printtext("\n");
                }
                // Body: the text the record menu hands over in _printdata
                if (!_printdata.equals("")) {
                    _escposprinter._flush();
                    // The body is sent exactly as it is stored in _printdata, followed by one line
                    // break.
                    _escposprinter._printtext(_printdata);
                    _escposprinter._printtext("\n");
                }
                // Footer
                if (!_bottomticket.equals("")) {
                    _escposprinter._flush();
                    // Alignment 1 is set before the footer and again before the QR, and nothing
                    // here sets it back afterwards.
                    _escposprinter._setalignment(1);
                    _escposprinter._printline(_bottomticket);
                    _escposprinter._printtext("\n");
                    _escposprinter._printtext("\n");
                }
                // QR data
                if (!_qrdata.equals("")) {
                    _escposprinter._flush();
                    _escposprinter._setalignment(1);
                    if (_qrdata.equals("")
                            && _qrcodetext.equals("")) {
                        _escposprinter._printtext(tt._translate(processBA,
                                "QRLink (Enlace Descarga)"));
                    } else if (!_qrdata.equals("")
                            && _qrcodetext.contains("-")
                            && _qrcodetext.contains("TBAI")) {
                        // Splits on "-" and prints the caption only when it has exactly 5 parts.
                        // For example "TBAI-1-2-3-4" prints "TBAI-1-2-" on one line and "3-4" on
                        // the next. Any other number of parts prints no caption, but the QR code
                        // is still printed.
                        try {
                            List qrParts = _stringfunctions._split(_qrcodetext, "-");
                            if (qrParts.getSize() == 5) {
                                _escposprinter._printtext(BA.ObjectToString(qrParts.Get(0))
                                        + "-" + BA.ObjectToString(qrParts.Get(1)) + "-" + BA.ObjectToString(qrParts.Get(2))
                                        + "-");
                                _escposprinter._printtext("\n");
                                _escposprinter._printtext(BA.ObjectToString(qrParts.Get(3))
                                        + "-" + BA.ObjectToString(qrParts.Get(4)));
                            }
                        } catch (Exception e) {
                            // A split or print failure is recorded and shown, and the QR code
                            // below is still printed.
                            processBA.setLastException(e);
                            codigo._showerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
                        }
                    }
                    _escposprinter._printtext("\n");
                    // After the QR code, five line breaks feed the paper past it.
                    _escposprinter._printqr(_qrdata);
                    _escposprinter._printtext("\n");
                    _escposprinter._printtext("\n");
                    _escposprinter._printtext("\n");
                    _escposprinter._printtext("\n");
                    _escposprinter._printtext("\n");
                }
                // Two more line breaks end each copy before the optional cut and drawer commands.
                _escposprinter._printtext("\n");
                _escposprinter._printtext("\n");
                // ESC/POS paper cut: GS V 0
                if (_settings.GetDefault("print_cut", "0").equals("1")) {
                    String command = BA.ObjectToString(Common.Chr(29)) + BA.ObjectToString(Common.Chr(86))
                            + BA.ObjectToString(Common.Chr(48)) + BA.ObjectToString(Common.Chr(0));
                    _escposprinter._printtext(command);
                }
                // ESC/POS cash drawer pulse: ESC p, on pin 0 or pin 1
                if (_settings.GetDefault("print_drawer", "0").equals("1")) {
                    String command = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(112))
                            + BA.ObjectToString(Common.Chr(0)) + BA.ObjectToString(Common.Chr(50))
                            + BA.ObjectToString(Common.Chr(250));
                    _escposprinter._printtext(command);
                } else if (_settings.GetDefault("print_drawer", "0").equals("2")) {
                    String command = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(112))
                            + BA.ObjectToString(Common.Chr(1)) + BA.ObjectToString(Common.Chr(50))
                            + BA.ObjectToString(Common.Chr(250));
                    _escposprinter._printtext(command);
                }
            }
            _headerticket = "";
            _bottomticket = "";
            // Waits through escposprinter._delay(20000) once, after all copies, before the event
            // returns.
            _escposprinter._delay(20000);
        } else {
            // Not connected: shows the driver's status text and starts a reconnect without an
            // address argument.
            codigo._showerror(processBA, _escposprinter._status());
            _escposprinter._connect();
            try {
                // Printing not possible: restart Bluetooth if it is on
                _bluetoothadmin.Initialize(processBA,
                        "btAdmin1");
                if (_bluetoothadmin.IsInitialized()
                        && _bluetoothadmin.IsEnabled()) {
                    // Turns Bluetooth off. The next PrintBluetooth call finds the adapter
                    // disabled, turns it back on, and ends that request.
                    _bluetoothadmin.Disable();
                    String message = tt._translate(processBA,
                            "Error conexion impresora");
                    Common.ToastMessageShow(BA.ObjectToCharSequence(message + "...\n"
                            + tt._translate(processBA,
                            "Reiniciando Bluetooth")), true);
                } else {
                    // If Bluetooth is already off, or the helper did not initialize, only the
                    // error toast is shown.
                    Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(processBA,
                            "Error conexion impresora")), true);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                codigo._showerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
            }
        }
        // Event subs return an empty string. The caller does not use the value.
        return "";
    }
	/**
	 * Printer error event. It shows the last exception's message when there is one, and tells the
	 * printing activity that the job ended unsuccessfully.
	 */
	public static String _printer1_error() throws Exception{
		try {
			// getMessage is read only through LastException(processBA), which holds the error the
			// driver recorded before raising this event.
			if (Common.LastException(processBA).getMessage() != null && !Common.LastException(processBA).getMessage().equals(""))
				Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(processBA).getMessage()),true);
			// Notify the printing component, if it is active and handles the event
			if (!Common.IsPaused(processBA, _activityref) && Common.SubExists(processBA, _activityref, "BTPrint_Terminated")){
				Common.CallSubNew2(processBA, _activityref, "BTPrint_Terminated",false);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			codigo._showerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
		}
		return "";
	}
	/**
	 * Printer terminated event. It tells the printing activity the job ended successfully, but
	 * only while that activity is running and defines BTPrint_Terminated.
	 */
	public static String _printer1_terminated() throws Exception{
		try {
			if (!Common.IsPaused(processBA, _activityref) && Common.SubExists(processBA, _activityref, "BTPrint_Terminated")){
				Common.CallSubNew2(processBA, _activityref, "BTPrint_Terminated",true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			codigo._showerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
		}
		return "";
	}


/**
 * Process globals that _process_globals sets; the values here are the defaults until it runs.
 */
public static Phone _phonehelper = null;
/**
 * Process globals that _process_globals creates or resets. The lists and maps made there are
 * wrapped but empty, and _service_create or ResumableSub_tablas initializes each one before
 * filling it.
 */
public static RuntimePermissions _runtimepermissionshelper = null;
public static LocationWrapper _lastlocation = null;
public static CanvasWrapper.BitmapWrapper _bitmaphelper = null;
public static B4XViewWrapper.B4XBitmapWrapper _catalogobitmap = null;
public static List _formas = null;
public static List _blink = null;
public static List _tipopagos = null;
public static List _tarifas = null;
public static List _fpagos = null;
public static List _alertas = null;
public static List _rutas = null;
public static List _almacenes = null;
public static List _usuarios = null;
public static List _invoicegroups = null;
public static List _series = null;
public static List _usuariosocio = null;
public static List _bancos = null;
public static List _flotas = null;
public static List _controlhoras_list = null;
public static List _catalogolist = null;
public static List _clientpricelist = null;
public static Map _sessiondata = null;
public static Map _controlhoras_map = null;
public static Map _controlhoras_map2 = null;
public static Map _catalogomap = null;
/**
 * Read-only flags in this class. _process_globals resets them to false and nothing below sets them
 * back to true.
 */
public static boolean _servicestarted = false;
public static boolean _gps_fixed = false;
public static boolean _option_flag1 = false;
public static boolean _option_flag2 = false;
public static boolean _option_flag3 = false;
public static boolean _option_flag4 = false;
public static boolean _option_flag5 = false;
public static boolean _option_flag6 = false;
public static boolean _option_flag7 = false;
public static boolean _option_flag8 = false;
public static boolean _option_flag9 = false;
public static boolean _option_flag10 = false;
public static boolean _option_flag11 = false;
/**
 * Starts false. _process_globals sets it to false again together with the other two biometric
 * flags.
 */
public static boolean _biometric_activado = false;
/**
 * True until changed. _process_globals sets it to true again as its last step.
 */
public static boolean _firstrun = true;
/**
 * Time of the last account check, in milliseconds. It starts at 10000, so the first
 * ResumableSub_compruebacuenta call passes the 30-second test for any real clock value: now >
 * 10000 + 30000.
 */
public static long _lastcheckmillis = 10000L;
public static long _timestamp1 = 0L;
public static long _timestamp2 = 0L;
public static long _timestamp3 = 0L;
public static long _timestamp4 = 0L;
/**
 * Days left, returned as "dias" by the account check. It defaults to 1 and _process_globals sets
 * it to 1 again.
 */
public static int _daysleft = 1;
public static int _sabiasque_total = 0;
public static int _decimales_field = 0;
/**
 * Starts at 50 and is set to 50 again in _process_globals.
 */
public static int _list_limit = 50;
public static int _user_option1 = 0;
public static int _user_option2 = 0;
public static int _user_option3 = 0;
public static int _user_option4 = 0;
public static int _item_option1 = 0;
public static int _item_option2 = 0;
public static int _item_option3 = 0;
public static int _item_option4 = 0;
public static int _item_option5 = 0;
public static int _items_option1 = 0;
public static int _items_option2 = 0;
public static int _items_option3 = 0;
public static int _items_option4 = 0;
public static int _items_option5 = 0;
public static int _items_option6 = 0;
public static int _items_option7 = 0;
/**
 * Palette, computed in _process_globals with Colors.RGB and Colors.ARGB. The field values here are
 * only placeholders until that runs.
 */
public static int _color_white = 0;
public static int _color_teal = 0;
public static int _color_darkteal = 0;
public static int _color_navy = 0;
public static int _color_slate1 = 0;
public static int _color_blue = 0;
public static int _color_slate2 = 0;
public static int _color_orange = 0;
public static int _color_slate3 = 0;
public static int _color_crimson = 0;
public static int _color_rust = 0;
public static int _color_slate4 = 0;
public static int _color_black = 0;
public static int _color_seagreen = 0;
public static int _color_green = 0;
public static int _color_royalblue = 0;
public static int _color_lightslate1 = 0;
public static int _color_lightblue = 0;
public static int _color_lightslate2 = 0;
public static int _color_lightorange = 0;
public static int _color_lightslate3 = 0;
public static int _color_rose = 0;
public static int _color_lightrust = 0;
public static int _color_orange_translucent = 0;
public static int _color_gray_translucent = 0;
public static int _color_black_translucent = 0;
public static int _color_skyblue = 0;
/**
 * App texts that _process_globals assigns from main.textOf calls, each with its own numeric
 * argument.
 */
public static String _apptext1 = "";
public static String _apptext2 = "";
public static String _apptext3 = "";
public static String _apptext4 = "";
public static String _apptext5 = "";
public static String _apptext6 = "";
public static String _apptext7 = "";
public static String _apptext8 = "";
public static String _apptext9 = "";
public static String _apptext10 = "";
public static String _apptext11 = "";
public static String _apptext12 = "";
public static String _apptext13 = "";
public static String _apptext14 = "";
public static String _apptext15 = "";
public static String _apptext16 = "";
public static String _apptext17 = "";
public static String _apptext18 = "";
public static String _apptext19 = "";
public static String _apptext20 = "";
public static String _apptext21 = "";
public static String _apptext22 = "";
public static String _apptext23 = "";
public static String _apptext24 = "";
public static String _apptext25 = "";
public static String _apptext26 = "";
public static String _apptext27 = "";
public static String _apptext28 = "";
public static String _apptext29 = "";
public static String _apptext30 = "";
public static String _apptext31 = "";
public static String _apptext32 = "";
public static String _apptext33 = "";
public static String _apptext34 = "";
public static String _apptext35 = "";
public static String _apptext36 = "";
public static String _apptext37 = "";
/**
 * GPS text fields that _process_globals resets to the empty string.
 */
public static String _gps_field1 = "";
public static String _gps_field2 = "";
public static String _gps_field3 = "";
public static String _gps_field4 = "";
public static String _gps_field5 = "";
public static String _gps_field6 = "";
public static String _setting1 = "";
public static String _setting2 = "";
public static String _setting3 = "";
public static String _setting4 = "";
public static String _setting5 = "";
public static String _setting6 = "";
public static String _setting7 = "";
public static String _setting8 = "";
public static String _setting9 = "";
public static String _invoice_setting1 = "";
public static String _invoice_setting2 = "";
public static String _invoice_setting3 = "";
public static String _invoice_setting4 = "";
public static String _invoice_setting5 = "";
public static String _invoice_setting6 = "";
public static String _invoice_setting7 = "";
public static String _invoice_setting8 = "";
public static String _invoice_option = "";
public static String _user_field1 = "";
public static String _user_field2 = "";
public static String _user_field3 = "";
public static String _user_field4 = "";
public static String _user_field5 = "";
public static String _user_field6 = "";
public static String _user_field7 = "";
public static String _user_field8 = "";
public static String _user_field9 = "";
public static String _user_field10 = "";
public static String _user_field11 = "";
public static String _user_field12 = "";
public static String _user_field13 = "";
public static String _user_field14 = "";
public static String _user_field15 = "";
public static String _edit_option1 = "";
public static String _edit_option2 = "";
public static String _catalogo_field1 = "";
public static String _catalogo_field2 = "";
public static String _catalogo_field3 = "";
public static String _catalogo_field4 = "";
public static String _catalogo_field5 = "";
public static String _woocommerce_field = "";
public static String _mod_field1 = "";
public static String _mod_field2 = "";
public static String _controlhoras_field = "";
public static String _default_option = "1";
public static String _printer_field1 = "";
public static String _printer_field2 = "";
public static String _printer_field3 = "";
public static String _printer_field4 = "";
public static String _printer_field5 = "";
public static String _geo_field1 = "";
public static String _geo_field2 = "";
public static String _geo_field3 = "";
public static String _geo_field4 = "";
public static String _geo_field5 = "";
public static String _geo_field6 = "";
public static String _geo_field7 = "";
/**
 * Values that other modules and the account check read and write; they keep these defaults until
 * set.
 */
public static String _dbname = "";
/**
 * Last GPS fix as "lat,lon", for example "40.4,-3.7". It stays empty until the first
 * GPS_LocationChanged event, and the account check sends &loc only when it is not empty.
 */
public static String _gpsposition = "";
/**
 * Set to "gpsfirma" together with the two names below to stamp a document on the next fix.
 * _gps_locationchanged clears it, passes the table to _gpsfirma as the first argument and the
 * document id as the second, and then stops GPS.
 */
public static String _gpsaction = "";
public static String _gpsfirmafirst = "";
public static String _gpsfirmasecond = "";
/**
 * Text appended after the stack trace in ResumableSub_SendLogs, under a separator line.
 */
public static String _loghistory = "";
/**
 * Values returned by ResumableSub_compruebacuenta: clientes, articulos, tipoempresa and sizemb.
 */
public static String _limiteclientes = "";
public static String _limitearticulos = "";
public static String _companytype = "";
public static String _sizemb = "";
public static String _scriptpath = "";
public static String _mysqlendpoint = "";
public static String _signatureuploadpath = "";
public static String _attachmentspath = "";
public static String _paramp = "";
public static String _parami = "";
public static String _noimageurl = "";
public static String _urlmode = "";
public static String _urlprefix = "";
public static String _urlprefixalt = "";
public static String _urltarifa = "";
public static String _sqlquerytxt = "";
public static String _themename = "";
public static String _activitystyle = "";
public static String _estadocierre = "";
public static String _toastr_response_ok = "";
public static String _defaultcodigo = "";
public static String _catalogo_cat_padre = "";
/**
 * Body text of the Bluetooth ticket, printed by Printer1_Connected between the header and the
 * footer.
 */
public static String _printdata = "";
public static String _printlogo = "";
/**
 * Read in _service_create through _preferencenumber and sent back with every account check,
 * encoded with _encode.
 */
public static int _tips = 0;
public static int _mstime = 0;
public static int _accentcolor = 0;
public static int _primarycolor = 0;
public static int _textcolor = 0;
public static int _themecolor = 0;
public static int _maincolor = 0;
public static int _iconcolor = 0;
public static int _buttoncolor = 0;
public static int _pressedcolor = 0;
public static int _progresscolor = 0;
public static int _titlecolor = 0;
public static int _toolbarcolor = 0;
public static int _colorprimary = 0;
public static int _colorprimarydark = 0;
public static int _colortema = 0;
public static int _colortexto = 0;
public static int _colorgris = 0;
public static int _colorverde = 0;
public static int _verde = 0;
public static int _clr_negro = 0;
public static int _clr_azuloscurotextos = 0;
public static int _contratosrgpd = 0;
/**
 * Read in _service_create through _preferencenumber. Missing or non-numeric values give 0.
 */
public static int _imageversion = 0;
public static int _lastqueryduration = 0;
/**
 * Number of route rows, set by ResumableSub_tablas. It counts every row of fi_rutas, active or
 * not, because the query has no filter.
 */
public static int _numrutas = 0;
public static int _selectedyear = 0;
public static long _starterinicio = 0L;
/**
 * The flags below are read in _service_create through _preferenceflag, so a stored "true" or "1"
 * turns each one on.
 */
public static boolean _vertodosejercicios = false;
public static boolean _flag7 = false;
public static boolean _flag8 = false;
public static boolean _flag9 = false;
public static boolean _flag12 = false;
public static boolean _flag13 = false;
public static boolean _iswhatsappclient = false;
public static boolean _iswhatsapppvp = false;
public static boolean _whatsappmenuenabled = false;
public static boolean _clienteditenabled = false;
/**
 * Set in _service_create from codigo.installed for each package name.
 */
public static boolean _whatsappinstalled = false;
public static boolean _whatsappbusinessinstalled = false;
public static boolean _logenabled = false;
public static boolean _debugqueries = false;
public static boolean _shownavigation = false;
/**
 * Activity that asked to print. PrintBluetooth stores it, and the printer events call its
 * BTPrint_Terminated sub when it exists and is not paused.
 */
public static Object _activityref = null;

	/**
	 * Creates the helper objects and sets every process global to its starting value.
	 * _service_create initializes several of these objects, so this must run before it.
	 */
	public static String _process_globals() throws Exception {
		_stringfunctions = new stringfunction2();
		_preferencemanager = new preferenceactivity.PreferenceManager();
		_phonehelper = new Phone();
		_stringbuilder = new StringBuilderWrapper();
		_logcat = new Phone.LogCat();
		_runtimepermissionshelper = new RuntimePermissions();
		_analytics = new FirebaseAnalyticsWrapper();
		// These match the bit values of the Android menu-item display modes.
		_show_as_action_never = 0;
		_show_as_action_if_room = 1;
		_show_as_action_always = 2;
		_show_as_action_with_text = 4;
		// Helper objects that _service_create initializes with processBA. Until then they are only
		// constructed.
		_fileprovider = new fileprovider();
		_callsubutils = new callsubutils();
		_cameraintent = new clscameraintent();
		// 10000 makes the first account check pass its 30-second interval test at once.
		_lastcheckmillis = 10000L;
		_servicestarted = false;
		_gpsstarted = false;
		// Only constructed here. _service_create initializes it with the event prefix "GPS" the
		// first time.
		_gps = new GPS();
		_gps_field1 = "";
		_gps_field2 = "";
		_gps_field3 = "";
		_gps_fixed = false;
		_gps_field4 = "";
		_lastlocation = new LocationWrapper();
		_localizator = new localizator();
		_bitmaphelper = new CanvasWrapper.BitmapWrapper();
		// Empty placeholder. _service_create replaces it with the stored preferences map.
		_settings = new Map();
		_itemmap = new Map();
		_bitmapcache = new Map();
		_datamap = new Map();
		_sessiondata = new Map();
		// Request timeout in milliseconds, passed to setTimeout by the upload, log, account and
		// password jobs. 30000 is 30 seconds.
		_timeout = 30000;
		_daysleft = 1;
		// Constant strings are stored encoded and decoded at startup
		_apptext1 = main.textOf(new byte[]{}, 742697);
		_apptext2 = main.textOf(new byte[]{}, 488615);
		_apptext3 = main.textOf(new byte[]{}, 941448);
		_apptext4 = main.textOf(new byte[]{}, 236764);
		_apptext5 = main.textOf(new byte[]{}, 794997);
		_apptext6 = main.textOf(new byte[]{}, 59086);
		_timestamp1 = 0L;
		_timestamp2 = 0L;
		_timestamp3 = 0L;
		_timestamp4 = 0L;
		_porcentaje_tarifa1 = 0.0F;
		_porcentaje_tarifa2 = 0.0F;
		_porcentaje_tarifa3 = 0.0F;
		_porcentaje_tarifa4 = 0.0F;
		_porcentaje_tarifa5 = 0.0F;
		_setting1 = "";
		_setting2 = "";
		_idioma = "";
		_setting3 = "";
		_setting4 = "";
		_setting5 = "";
		_setting6 = "";
		_setting7 = "";
		_setting8 = "";
		_setting9 = "";
		_invoice_lock = "";
		_invoice_setting1 = "";
		_invoice_setting2 = "";
		_invoice_setting3 = "";
		_invoice_setting4 = "";
		_invoice_setting5 = "";
		_invoice_setting6 = "";
		_invoice_setting7 = "";
		_invoice_setting8 = "";
		_prt_user_name = "";
		_prt_user_address_1 = "";
		_prt_user_address_2 = "";
		_prt_user_city = "";
		_prt_user_state = "";
		_prt_user_zip = "";
		_prt_user_nif = "";
		_prt_user_web = "";
		_prt_user_email = "";
		_prt_user_phone = "";
		_prt_user_mobile = "";
		_user_company = "";
		_master_user_email = "";
		_master_user_id = "";
		_mod_empresa = "";
		// Each List here is only constructed. _service_create initializes the shared lookup lists,
		// and ResumableSub_tablas initializes each list again just before it fills it.
		_familias = new List();
		_articulos = new List();
		_formas = new List();
		_itemlookuppacks = new List();
		_blink = new List();
		_ivanames = new List();
		_ivapercents = new List();
		_ivaids = new List();
		_domicilios = new List();
		_tipopagos = new List();
		_tarifas = new List();
		_ivas = new List();
		_fpagos = new List();
		_alertas = new List();
		_rutas = new List();
		_almacenes = new List();
		_formatos = new List();
		_usuarios = new List();
		_invoicegroups = new List();
		_series = new List();
		_terminos = new List();
		_usuariosocio = new List();
		_bancos = new List();
		_flotas = new List();
		_catalogo_articulos = new List();
		_listvalue2 = new List();
		_listvalue9 = new List();
		_listvalue12 = new List();
		_listvalue13 = new List();
		_listvalue14 = new List();
		_listvalue15 = new List();
		_listvalue17 = new List();
		_listvalue23 = new List();
		_clientpricelist = new List();
		_subfamilias = new List();
		_marcas = new List();
		_modospago = new List();
		_option_flag1 = false;
		_option_flag2 = false;
		_hpeprint = false;
		_option_flag3 = false;
		_option_flag4 = false;
		_option_flag5 = false;
		_option_flag6 = false;
		_option_flag7 = false;
		_option_flag8 = false;
		_option_flag9 = false;
		_option_flag10 = false;
		_option_flag11 = false;
		_db_user_id = 0;
		_user_option1 = 0;
		_user_option2 = 0;
		_user_option3 = 0;
		_user_option4 = 0;
		_default_item_tax_rate = 0;
		_item_option1 = 0;
		_item_option2 = 0;
		_item_option3 = 0;
		_item_option4 = 0;
		_item_option5 = 0;
		_sabiasque = 0;
		_sabiasque_total = 0;
		_contrato_id = 0;
		_contrato_validado = 0;
		_user_url = "";
		_user_name = "";
		_user_type = "";
		_user_field1 = "";
		_user_field2 = "";
		_user_field3 = "";
		_user_pass_google = "";
		_user_photourl = "";
		_user_googleid = "";
		_user_field4 = "";
		_user_field5 = "";
		_user_field6 = "";
		_user_field7 = "";
		_user_field8 = "";
		_edit_always_invoices = "";
		_edit_always_aquotes = "";
		_compra_actualiza_lote = "";
		_compra_actualiza_precio = "";
		_albaran_actualiza_precio = "";
		_factura_actualiza_precio = "";
		_edit_option1 = "";
		_edit_option2 = "";
		_edit_always_quotes = "";
		_catalogo_url = "";
		_catalogo_titulo = "";
		_catalogo_app_whatsapp = "";
		_catalogo_app_nameicono = "";
		_catalogo_app_icon = "";
		_catalogo_field1 = "";
		_catalogo_field2 = "";
		_catalogo_field3 = "";
		_catalogo_field4 = "";
		_print_pregunta_recibopago = "";
		_invoices_simplif_limit = "";
		_invoice_borrador_sinnum = "";
		_invoice_option = "";
		_url_web_woocommerce = "";
		_woocommerce_field = "";
		_user_precio_antiguo = "";
		_user_field9 = "";
		_user_field10 = "";
		_user_field11 = "";
		_user_field12 = "";
		_user_field13 = "";
		_user_field14 = "";
		_user_field15 = "";
		_gps_sign = "";
		_gps_locked = "";
		_gps_field5 = "";
		_gps_field6 = "";
		_menu_facturas = "";
		_menu_avisos = "";
		_menu_presupuestos = "";
		_menu_albaranes = "";
		_menu_compras = "";
		_menu_clientes = "";
		_menu_proveedores = "";
		_edit_users_fecha_mod = "";
		_edit_users_fecha_facturas_mod = "";
		_menu_facturasnt = "";
		_menu_presupuestosnt = "";
		_menu_albaranesnt = "";
		_menu_comprasnt = "";
		_menu_clientesnt = "";
		_menu_proveedoresnt = "";
		_menu_avisosnt = "";
		_print_txt_user_name = "";
		_print_txt_user_address = "";
		_print_txt_user_zip = "";
		_print_txt_niftext = "";
		_print_txt_user_web = "";
		_print_txt_user_email = "";
		_print_txt_user_phone = "";
		_print_txt_user_mobile = "";
		_print_txtpie = "";
		_print_codigoelemento = "";
		_print_codigobarras = "";
		_print_qrlink = "";
		_print_linpdtepago = "";
		_print_rutacliente = "";
		_print_sincaracteresespeciales = "";
		_total_divisa_simbolo = "";
		_total_divisa_conversion = "";
		_catalogo_tarifa_cliente = "";
		_catalogo_tarifa_seleccionada = "";
		_catalogo_field5 = "";
		_print_label_producto = "";
		_print_label_envio = "";
		_print_etiquetas_add_line = "";
		_impuestos_en_presupuestos = "";
		_mod_avisos = "";
		_mod_field1 = "";
		_mod_leyantifraude = "";
		_mod_field2 = "";
		_acceso_admin = 0;
		_acceso_facturas = 0;
		_acceso_presupuestos = 0;
		_acceso_compras = 0;
		_acceso_albaranes = 0;
		_acceso_articulos = 0;
		_acceso_clientes = 0;
		_acceso_proveedores = 0;
		_acceso_informes = 0;
		_acceso_preciomanual = 0;
		_acceso_borrado = 0;
		_acceso_solo_catalogo = 0;
		_acceso_multiusuario = 0;
		_avisos_popup = 0;
		_avisos_parami = 0;
		_acceso_rutas = 0;
		_acceso_editaficha = 0;
		_acceso_fecha_modificar = 0;
		_acceso_pagar_fuerafecha = 0;
		_acceso_historicos = 0;
		_caducapasswordusuarios_dias = "";
		_user_date_passupdate = "";
		_user_ruta_id = "";
		_user_almacen_id = "";
		_user_invoicegroupid = "";
		_user_biometric = "";
		_print_item_decimales = 0;
		_decimales_field = 0;
		_numero_decimales = 0;
		_numero_decimales_en_totales = 0;
		_items_price_client = 0;
		_items_images = 0;
		_items_option1 = 0;
		_items_option2 = 0;
		_items_option3 = 0;
		_items_option4 = 0;
		_items_option5 = 0;
		_items_option6 = 0;
		_items_option7 = 0;
		_biometric_activado = false;
		_biometric_bloquear = false;
		_biometric_disponible = false;
		_controlhoras_field = "";
		// Time-control list and maps, created here and left empty.
		_controlhoras_list = new List();
		_controlhoras_map = new Map();
		_controlhoras_map2 = new Map();
		_timein_controlhoras = "";
		_list_limit = 50;
		// Colors.RGB packs the values into an ARGB int with full alpha. For example (0, 112, 196)
		// gives 0xFF0070C4. Some names share a value: the four slate entries are all (55, 78,
		// 112).
		_color_white = Colors.RGB(255, 255, 255);
		_color_teal = Colors.RGB(0, 155, 184);
		_color_darkteal = Colors.RGB(0, 132, 157);
		_color_navy = Colors.RGB(0, 27, 164);
		_color_slate1 = Colors.RGB(55, 78, 112);
		_color_blue = Colors.RGB(0, 112, 196);
		_color_slate2 = Colors.RGB(55, 78, 112);
		_color_orange = Colors.RGB(198, 74, 37);
		_color_slate3 = Colors.RGB(55, 78, 112);
		_color_crimson = Colors.RGB(180, 34, 70);
		_color_rust = Colors.RGB(159, 49, 12);
		_color_slate4 = Colors.RGB(55, 78, 112);
		_color_black = Colors.RGB(0, 0, 0);
		_color_seagreen = Colors.RGB(73, 134, 139);
		_color_green = Colors.RGB(42, 129, 93);
		_color_royalblue = Colors.RGB(42, 65, 179);
		_color_lightslate1 = Colors.RGB(114, 130, 154);
		_color_lightblue = Colors.RGB(45, 138, 206);
		_color_lightslate2 = Colors.RGB(114, 130, 154);
		_color_lightorange = Colors.RGB(218, 115, 85);
		_color_lightslate3 = Colors.RGB(114, 130, 154);
		_color_rose = Colors.RGB(194, 75, 105);
		_color_lightrust = Colors.RGB(182, 91, 60);
		// ARGB takes alpha first, so (180, 198, 74, 37) gives 0xB4C64A25: the orange above at
		// about 70% opacity (180 of 255).
		_color_orange_translucent = Colors.ARGB(180, 198, 74, 37);
		_color_gray_translucent = Colors.ARGB(80, 90, 90, 90);
		_color_black_translucent = Colors.ARGB(170, 0, 0, 0);
		_color_skyblue = Colors.RGB(39, 177, 234);
		// The screens' colours: bars in blue with white text, pressed rows in light blue, buttons in green and dark teal.
		_colortema = _color_blue;
		_colortexto = _color_white;
		_colorverde = _color_green;
		_colorgris = _color_lightslate1;
		_colorprimary = _color_blue;
		_colorprimarydark = _color_navy;
		_maincolor = _color_blue;
		_themecolor = _color_blue;
		_accentcolor = _color_orange;
		_textcolor = _color_black;
		_primarycolor = _color_blue;
		_titlecolor = _color_white;
		_iconcolor = _color_slate1;
		_pressedcolor = _color_lightblue;
		_buttoncolor = _color_darkteal;
		_verde = _color_green;
		_clr_negro = _color_black;
		_clr_azuloscurotextos = _color_navy;
		// Both are set to the theme blue, the same as _colorprimary and _maincolor.
		_intvalue24 = _color_blue;
		_buttontextcolor = _color_blue;
		// Glyph codes of the icon fonts
		_icon_email = Common.Chr(61443);
		_icon_email_open = Common.Chr(62135);
		_icon_email_enviado = Common.Chr(61443);
		_icon_whatsapp = Common.Chr(62002);
		_icon_print = Common.Chr(61487);
		_icon_men = Common.Chr(61447);
		_icon_calendar = Common.Chr(61555);
		_icon_youtube = Common.Chr(61501);
		_icon_signin = Common.Chr(61579);
		_icon_paypal = Common.Chr(61933);
		_icon_barcode = Common.Chr(61482);
		_icon_candado = Common.Chr(62014);
		_icon_marker = Common.Chr(61505);
		_icon_pencil = Common.Chr(61504);
		_icon_camera = Common.Chr(61488);
		_icon_database = Common.Chr(61888);
		_icon_folder = Common.Chr(61564);
		_icon_map_marker = Common.Chr(61505);
		_icon_clock = Common.Chr(61463);
		_icon_interrogante = Common.Chr(62108);
		_icon_addressbook = Common.Chr(62138);
		_icon_file_text_o = Common.Chr(61686);
		_icon_pdf = Common.Chr(61889);
		_icon_file_excel_o = Common.Chr(61891);
		_icon_file_word_o = Common.Chr(61890);
		_icon_file_o = Common.Chr(61462);
		_icon_file_image_o = Common.Chr(61893);
		_icon_ticket = Common.Chr(61765);
		_icon_chart = Common.Chr(61562);
		_icon_wordpress = Common.Chr(61850);
		_icon_map_o = Common.Chr(62072);
		_icon_map_signs = Common.Chr(62071);
		_icon_umbrella = Common.Chr(61673);
		_icon_google = Common.Chr(61856);
		_icon_qr = Common.Chr(61481);
		_icon_euro = Common.Chr(61779);
		_material_navigation = Common.Chr(58717);
		_material_icon_add = Common.Chr(57669);
		_material_icon_add_circle = Common.Chr(57672);
		_material_autorenew = Common.Chr(58837);
		_material_filter_list = Common.Chr(57682);
		_material_favorite = Common.Chr(59517);
		_material_findinpage = Common.Chr(59520);
		_material_info = Common.Chr(59534);
		_material_shop = Common.Chr(59596);
		_material_poweroff = Common.Chr(59564);
		_material_search = Common.Chr(59574);
		_material_text_format = Common.Chr(57701);
		_material_settings = Common.Chr(59576);
		_material_pageview = Common.Chr(59552);
		_material_icon_share = Common.Chr(59405);
		_material_check_circle = Common.Chr(59500);
		_material_person = Common.Chr(59389);
		_material_person_pin = Common.Chr(58714);
		_material_grid = Common.Chr(58819);
		_material_arrow_left = Common.Chr(58820);
		_material_arrow_forward = Common.Chr(58824);
		_material_burguermenu = Common.Chr(58834);
		_material_firmar = Common.Chr(57680);
		_material_deleteforever = Common.Chr(59691);
		_material_dashboard = Common.Chr(59505);
		_material_payment = Common.Chr(59553);
		_material_map = Common.Chr(58715);
		_material_list = Common.Chr(59542);
		_material_description = Common.Chr(59507);
		_material_stars = Common.Chr(59600);
		_material_clear = Common.Chr(57676);
		_material_money = Common.Chr(57895);
		_material_done = Common.Chr(59510);
		_material_rotateleft = Common.Chr(58393);
		_material_rotateright = Common.Chr(58394);
		_material_image = Common.Chr(58356);
		_material_photo_camera = Common.Chr(58386);
		_material_beach_access = Common.Chr(60222);
		_material_people = Common.Chr(59387);
		_material_person_add = Common.Chr(59390);
		_material_new = Common.Chr(57393);
		_material_attach_file = Common.Chr(57894);
		_material_cloud_download = Common.Chr(58048);
		_material_helpoutline = Common.Chr(59645);
		_material_https = Common.Chr(59533);
		_material_phone = Common.Chr(57549);
		_material_visibility = Common.Chr(59636);
		_material_visibility_off = Common.Chr(59637);
		_material_gpsfixed = Common.Chr(57779);
		_material_arrow_upward = Common.Chr(58840);
		_material_arrow_downward = Common.Chr(58843);
		_material_close = Common.Chr(58829);
		_material_lightbulb = Common.Chr(59663);
		_material_light_incandescent = Common.Chr(58414);
		_material_edit = Common.Chr(58313);
		_material_format_align_justify = Common.Chr(57909);
		_material_today = Common.Chr(59615);
		_material_adjust = Common.Chr(58270);
		_material_verified_user = Common.Chr(59624);
		_material_finger = Common.Chr(59661);
		_apptext7 = main.textOf(new byte[]{}, 704184);
		_app_mailhost = main.textOf(new byte[]{}, 194288);
		_app_mailuser = main.textOf(new byte[]{}, 293924);
		_app_mailpass = main.textOf(new byte[]{}, 161510);
		_app_mailport = main.textOf(new byte[]{}, 665448);
		_app_mailauth = main.textOf(new byte[]{}, 570858);
		_app_mailstarttlsmode = main.textOf(new byte[]{}, 774725);
		_app_mailusessl = main.textOf(new byte[]{}, 569212);
		_user_pass_phone = main.textOf(new byte[]{}, 884138);
		_user_pass_phone_times = main.textOf(new byte[]{}, 159869);
		_invita_un_amigo_activado = main.textOf(new byte[]{}, 656205);
		_apptext8 = main.textOf(new byte[]{}, 908082);
		_apptext9 = main.textOf(new byte[]{}, 397493);
		_apptext10 = main.textOf(new byte[]{}, 24801);
		_apptext11 = main.textOf(new byte[]{}, 854443);
		_apptext12 = main.textOf(new byte[]{}, 500457);
		_apptext13 = main.textOf(new byte[]{}, 152335);
		_apptext14 = main.textOf(new byte[]{}, 823074);
		_apptext15 = main.textOf(new byte[]{}, 24645);
		_whatsapp_chat = main.textOf(new byte[]{}, 596584);
		_apptext16 = main.textOf(new byte[]{}, 64184);
		_apptext17 = main.textOf(new byte[]{}, 920971);
		_apptext18 = main.textOf(new byte[]{}, 617540);
		_apptext19 = main.textOf(new byte[]{}, 520925);
		_apptext20 = main.textOf(new byte[]{}, 61984);
		_apptext21 = main.textOf(new byte[]{}, 867855);
		_apptext22 = main.textOf(new byte[]{}, 335568);
		_apptext23 = main.textOf(new byte[]{}, 80731);
		_apptext24 = main.textOf(new byte[]{}, 137668);
		_apptext25 = main.textOf(new byte[]{}, 417819);
		_apptext26 = main.textOf(new byte[]{}, 340989);
		_apptext27 = main.textOf(new byte[]{}, 74255);
		_apptext28 = main.textOf(new byte[]{}, 196775);
		_apptext29 = main.textOf(new byte[]{}, 984165);
		_apptext30 = main.textOf(new byte[]{}, 593778);
		_apptext31 = main.textOf(new byte[]{}, 665459);
		_apptext32 = main.textOf(new byte[]{}, 169480);
		_apptext33 = main.textOf(new byte[]{}, 323000);
		_apptext34 = main.textOf(new byte[]{}, 10434);
		_apptext35 = main.textOf(new byte[]{}, 956896);
		_apptext36 = main.textOf(new byte[]{}, 366447);
		// BA.NumberToString(1) gives "1", the same text the field declaration starts with.
		_default_option = BA.NumberToString(1);
		_apptext37 = main.textOf(new byte[]{}, 90114);
		_urlpdfview_validar = main.textOf(new byte[]{}, 26559);
		_catalogolist = new List();
		_client_id_tarifa_catalogo = "";
		_catalogomap = new Map();
		_catalogobitmap = new B4XViewWrapper.B4XBitmapWrapper();
		// Printer driver and adapter helper. PrintBluetooth and Printer1_Connected initialize them
		// before use.
		_escposprinter = new escposprinter();
		_bluetoothadmin = new Serial.BluetoothAdmin();
		_printer_field1 = "";
		_printer_field2 = "";
		_printer_field3 = "";
		_printer_field4 = "";
		_printer_field5 = "";
		_lockobject = new Object();
		_input_type_decimal_numbers = 12290;
		_input_type_text = 1;
		_input_type_phone = 3;
		_geo_field1 = "";
		_geo_field2 = "";
		_geo_field3 = "";
		// Geolocator wrapper, constructed here and not initialized in this class.
		_geolocator = new GeoLocatorwrapper();
		_geo_field4 = "";
		_geo_field5 = "";
		_geo_field6 = "";
		_geo_field7 = "";
		_firstrun = true;
		return "";
	}
public static preferenceactivity.PreferenceManager _preferencemanager;
/**
 * Set to false in _service_create.
 */
public static boolean _printerflag;
public static FirebaseAnalyticsWrapper _analytics;
public static fileprovider _fileprovider;
public static callsubutils _callsubutils;
public static clscameraintent _cameraintent;
public static boolean _gpsstarted;
public static GPS _gps;
public static localizator _localizator;
public static Map _itemmap;
public static Map _datamap;
/**
 * Time of the last print that _tiempoespera_bluetooth accepted. It starts at 0, so the first call
 * passes.
 */
public static long _lastprinttime;
/**
 * Filled in _service_create from the device settings and the phone network. The ID is also stored
 * as the deviceID preference, which ResumableSub_SendLogs sends.
 */
public static String _androidid = "";
public static String _networkoperator = "";
public static List _listvalue9;
public static List _listvalue2;
public static List _itemlookuppacks;
public static List _ivanames;
public static List _ivapercents;
public static List _ivas;
public static List _listvalue12;
public static List _listvalue17;
public static List _ivaids;
public static List _formatos;
public static List _listvalue23;
public static List _listvalue13;
public static List _listvalue14;
public static List _listvalue15;
public static List _domicilios;
/**
 * Android SDK level read in _service_create. ResumableSub_checkversionapk uses the legacy APK link
 * when it is 19 or lower.
 */
public static int _sdkversion;
public static List _familias;

/**
 * Outer subs of the resumable subs below: each starts its sub, which goes on after the call returns.
 */
public static void  _actualiza_pass(String _txt) throws Exception{
// Saves the new password and the stored login slots, then posts the new password to the server.
ResumableSub_actualiza_pass rsub = new ResumableSub_actualiza_pass(null,_txt);
rsub.resume(processBA, null);
}
public static void  _actualiza_recuerdavoto(String _fecha) throws Exception{
ResumableSub_actualiza_recuerdavoto rsub = new ResumableSub_actualiza_recuerdavoto(null,_fecha);
rsub.resume(processBA, null);
}
public static void  _actualizahistorial() throws Exception{
ResumableSub_actualizahistorial rsub = new ResumableSub_actualizahistorial(null);
rsub.resume(processBA, null);
}
/**
 * Reads the published version from fi_settings and, if it is newer than the installed one, opens
 * the APK link.
 */
public static void  _checkversionapk() throws Exception{
ResumableSub_checkversionapk rsub = new ResumableSub_checkversionapk(null);
rsub.resume(processBA, null);
}
/**
 * Waits three seconds, then reads and deletes the server message for the key, and shows that
 * message or the given text.
 */
public static void  _comprueba_mensaje_key(String _mensaje_key,String _txttotast) throws Exception{
ResumableSub_comprueba_mensaje_key rsub = new ResumableSub_comprueba_mensaje_key(null,_mensaje_key,_txttotast);
rsub.resume(processBA, null);
}
/**
 * Posts the account check and stores the limits and settings that the server returns.
 */
public static void  _compruebacuenta() throws Exception{
ResumableSub_compruebacuenta rsub = new ResumableSub_compruebacuenta(null);
rsub.resume(processBA, null);
}
/**
 * Each image loader caches bitmaps by link in _bitmapcache and downloads only the links it does
 * not have yet.
 */
public static void  _downloadfillimage(String _link,B4XViewWrapper _iv) throws Exception{
ResumableSub_DownloadFillimage rsub = new ResumableSub_DownloadFillimage(null,_link,_iv);
rsub.resume(processBA, null);
}
public static void  _downloadfitimage(String _link,ImageViewWrapper _iv) throws Exception{
ResumableSub_DownloadFitimage rsub = new ResumableSub_DownloadFitimage(null,_link,_iv);
rsub.resume(processBA, null);
}
public static void  _downloadfitimagesecurity(String _link,ImageViewWrapper _imageview) throws Exception{
ResumableSub_DownloadFitimageSecurity rsub = new ResumableSub_DownloadFitimageSecurity(null,_link,_imageview);
rsub.resume(processBA, null);
}
public static void  _downloadimage(String _link,ImageViewWrapper _imageview) throws Exception{
ResumableSub_Downloadimage rsub = new ResumableSub_Downloadimage(null,_link,_imageview);
rsub.resume(processBA, null);
}
public static void  _downloadimagebutton(String _link,ButtonWrapper _but) throws Exception{
ResumableSub_DownloadimageButton rsub = new ResumableSub_DownloadimageButton(null,_link,_but);
rsub.resume(processBA, null);
}
/**
 * The map's keys are ImageViews and its values are links. The images are downloaded one after
 * another.
 */
public static void  _downloadmapimages(Map _imageviewsmap) throws Exception{
ResumableSub_DownloadMapimages rsub = new ResumableSub_DownloadMapimages(null,_imageviewsmap);
rsub.resume(processBA, null);
}
public static void  _downloadprofileimage(String _link) throws Exception{
ResumableSub_DownloadProfileImage rsub = new ResumableSub_DownloadProfileImage(null,_link);
rsub.resume(processBA, null);
}
public static void  _downloadqrimage(String _linkb64) throws Exception{
ResumableSub_DownloadQRImage rsub = new ResumableSub_DownloadQRImage(null,_linkb64);
rsub.resume(processBA, null);
}
public static void  _enviar_email_html(String _txt,String _urladjuntos,String _database) throws Exception{
ResumableSub_enviar_email_html rsub = new ResumableSub_enviar_email_html(null,_txt,_urladjuntos,_database);
rsub.resume(processBA, null);
}
/**
 * Writes the current _gpsposition and time onto the document row. _tabla is the singular table
 * name, used for both the table and its id column.
 */
public static void  _gpsfirma(String _tabla,String _id_doc) throws Exception{
ResumableSub_gpsfirma rsub = new ResumableSub_gpsfirma(null,_tabla,_id_doc);
rsub.resume(processBA, null);
}
/**
 * _actividad receives the BTPrint_Terminated callbacks. _macaddress is the printer to connect to,
 * unless test mode is on.
 */
public static void  _printbluetooth(Object _actividad,String _macaddress) throws Exception{
ResumableSub_PrintBluetooth rsub = new ResumableSub_PrintBluetooth(null,_actividad,_macaddress);
rsub.resume(processBA, null);
}
/**
 * The argument is the toast text shown before the app exits. An empty string exits without a
 * toast.
 */
public static void  _reloadapp(String _activityname1) throws Exception{
ResumableSub_reloadapp rsub = new ResumableSub_reloadapp(null,_activityname1);
rsub.resume(processBA, null);
}
public static String  _reproduciryoutube(String _url) throws Exception{
// Opens the URL through codigo._openurl right away. No resumable sub is involved.
mostCurrent._codigo._openurl(processBA,_url);
return "";
}
/**
 * Posts the stack trace and the log history to the server, then exits the app whether or not the
 * post succeeds.
 */
public static void  _sendlogs(String _srv) throws Exception{
ResumableSub_SendLogs rsub = new ResumableSub_SendLogs(null,_srv);
rsub.resume(processBA, null);
}
	public static String _service_create() throws Exception{
// Helpers are initialized before the preferences are read, so the strings database and the file
// provider are ready for any later sub.
_callsubutils._initialize(processBA);
_cameraintent._initialize(processBA);
_localizator._initialize(processBA,File.getDirAssets(),"strings.db");
_fileprovider._initialize(processBA);
_analytics.Initialize();
_stringfunctions._initialize(processBA);
// GPS is initialized only once per process, under the prefix "GPS", so its fixes reach
// _gps_locationchanged.
if (_gps.IsInitialized()!=anywheresoftware.b4a.keywords.Common.True) { 
_gps.Initialize("GPS");
 };
// Calls the DisableStrictMode sub of this module right away, before any network job is started.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,starter.getObject(),"DisableStrictMode");
_itemmap.Initialize();
_datamap.Initialize();
// Each lookup list gets a fresh empty list here. ResumableSub_tablas fills them later.
_listvalue2.Initialize();
_listvalue2.Clear();
_articulos.Initialize();
_articulos.Clear();
_itemlookuppacks.Initialize();
_itemlookuppacks.Clear();
_ivanames.Initialize();
_ivanames.Clear();
_ivapercents.Initialize();
_ivapercents.Clear();
_ivaids.Initialize();
_ivaids.Clear();
_listvalue9.Initialize();
_listvalue9.Clear();
_domicilios.Initialize();
_domicilios.Clear();
_ivas.Initialize();
_ivas.Clear();
_listvalue12.Initialize();
_listvalue12.Clear();
_formatos.Initialize();
_formatos.Clear();
_listvalue13.Initialize();
_listvalue13.Clear();
_listvalue14.Initialize();
_listvalue14.Clear();
_listvalue15.Initialize();
_listvalue15.Clear();
_listvalue17.Initialize();
_listvalue17.Clear();
_listvalue23.Initialize();
_listvalue23.Clear();
_familias.Initialize();
_familias.Clear();
// Marks GPS as stopped and printing as idle, since nothing has started them in this process yet.
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
_printerflag = anywheresoftware.b4a.keywords.Common.False;
_catalogo_articulos.Initialize();
_clientpricelist.Initialize();
_bitmapcache.Initialize();
_sessiondata.Initialize();
// Device facts used by the account check and the version check. The ID is also saved as the
// deviceID preference for ResumableSub_SendLogs.
_sdkversion = Phone.getSdkVersion();
_networkoperator = Phone.GetNetworkOperatorName();
_androidid = Phone.GetSettings("android_id");
_preferencemanager.SetString("deviceID",_androidid);
// The account that the login stored: the server, its paths, the database and the credentials.
_serverhost = _preferencemanager.GetString("serverhost");
_scriptpath = _preferencemanager.GetString("scriptpath");
_phpscriptpath = _preferencemanager.GetString("phpscriptpath");
_apipath = _preferencemanager.GetString("apipath");
_path = _preferencemanager.GetString("path");
_signatureuploadpath = _preferencemanager.GetString("signatureuploadpath");
_attachmentspath = _preferencemanager.GetString("attachmentspath");
_mysqlendpoint = _preferencemanager.GetString("mysqlendpoint");
// The account screen (infocuenta): tariff prices as stored ("-1") or with VAT, the tariffs page and the payment pages.
_codehelper = _preferencemanager.GetString("codehelper");
_urltarifa = _preferencemanager.GetString("urltarifa");
_urlmode = _preferencemanager.GetString("urlmode");
_urlprefix = _preferencemanager.GetString("urlprefix");
_urlprefixalt = _preferencemanager.GetString("urlprefixalt");
_apkurl = _preferencemanager.GetString("apkurl");
_apkurllegacy = _preferencemanager.GetString("apkurllegacy");
// Value appended as "?u=" to the account check and password update URLs.
_stringvalue8 = _preferencemanager.GetString("urluser");
_paramp = _preferencemanager.GetString("paramp");
_parami = _preferencemanager.GetString("parami");
_apiuser = _preferencemanager.GetString("apiuser");
_authpassword = _preferencemanager.GetString("authpassword");
_token = _preferencemanager.GetString("token");
_sessionkey = _preferencemanager.GetString("sessionkey");
_dbname = _preferencemanager.GetString("basededatos");
// The login e-mail. The account check sends it as user_email and the vote update matches it
// against fi_users.user_email.
_articles = _preferencemanager.GetString("usuario");
_password = _preferencemanager.GetString("password");
// The settings that the preferences screen stored (the printer's MAC under "print", print_copias...).
_settings = _preferencemanager.GetAll();
// The account's settings that the login stored (menu names, access, switches, values), each under the field's name.
_menu_clientes = _preferencemanager.GetString("menu_clientes");
_menu_proveedores = _preferencemanager.GetString("menu_proveedores");
_menu_presupuestos = _preferencemanager.GetString("menu_presupuestos");
_menu_albaranes = _preferencemanager.GetString("menu_albaranes");
_menu_facturas = _preferencemanager.GetString("menu_facturas");
_menu_compras = _preferencemanager.GetString("menu_compras");
_gps_sign = _preferencemanager.GetString("gps_sign");
_user_url = _preferencemanager.GetString("user_url");
_user_name = _preferencemanager.GetString("user_name");
_idioma = _preferencemanager.GetString("idioma");
_estadocierre = _preferencemanager.GetString("estadocierre");
_noimageurl = _preferencemanager.GetString("noimageurl");
_total_divisa_simbolo = _preferencemanager.GetString("total_divisa_simbolo");
_master_user_email = _preferencemanager.GetString("master_user_email");
_mod_empresa = _preferencemanager.GetString("mod_empresa");
_url_web_woocommerce = _preferencemanager.GetString("url_web_woocommerce");
_user_precio_antiguo = _preferencemanager.GetString("user_precio_antiguo");
_print_label_producto = _preferencemanager.GetString("print_label_producto");
_catalogo_tarifa_cliente = _preferencemanager.GetString("catalogo_tarifa_cliente");
_catalogo_tarifa_seleccionada = _preferencemanager.GetString("catalogo_tarifa_seleccionada");
_themename = _preferencemanager.GetString("themename");
_activitystyle = _preferencemanager.GetString("activitystyle");
// Numeric preferences. A value that is missing or not numeric becomes 0 through _preferencenumber.
_db_user_id = _preferencenumber("db_user_id");
_acceso_clientes = _preferencenumber("acceso_clientes");
_acceso_presupuestos = _preferencenumber("acceso_presupuestos");
_acceso_albaranes = _preferencenumber("acceso_albaranes");
_acceso_facturas = _preferencenumber("acceso_facturas");
_acceso_compras = _preferencenumber("acceso_compras");
_acceso_informes = _preferencenumber("acceso_informes");
_acceso_historicos = _preferencenumber("acceso_historicos");
_acceso_editaficha = _preferencenumber("acceso_editaficha");
_acceso_rutas = _preferencenumber("acceso_rutas");
_acceso_solo_catalogo = _preferencenumber("acceso_solo_catalogo");
_imageversion = _preferencenumber("imageversion");
_contratosrgpd = _preferencenumber("contratosrgpd");
_tips = _preferencenumber("tips");
_mstime = _preferencenumber("mstime");
// Switches: on only for "true" or "1", through _preferenceflag.
_iswhatsappclient = _preferenceflag("iswhatsappclient");
_iswhatsapppvp = _preferenceflag("iswhatsapppvp");
_flag7 = _preferenceflag("flag7");
_flag8 = _preferenceflag("flag8");
_flag9 = _preferenceflag("flag9");
_flag12 = _preferenceflag("flag12");
_flag13 = _preferenceflag("flag13");
_whatsappmenuenabled = _preferenceflag("whatsappmenuenabled");
_clienteditenabled = _preferenceflag("clienteditenabled");
_shownavigation = _preferenceflag("shownavigation");
_logenabled = _preferenceflag("logenabled");
// WhatsApp and WhatsApp Business, as codigo checks them before it opens a chat.
_whatsappinstalled = codigo.installed("com.whatsapp");
_whatsappbusinessinstalled = codigo.installed("com.whatsapp.w4b");
// Starts the log reader with raw format, showing fatal messages for every tag and every level for
// the B4A tag. Its events use the prefix "logcat".
Phone.LogCat.LogCatStart(processBA,new String[]{"-v","raw","*:F","B4A:v"},"logcat");
// Push messages: the receiver subscribes the app's topics.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,firebasemessaging.getObject(),"subscribetotopics");
return "";
}
// A number that the login stored, 0 when it stored none.
public static int  _preferencenumber(String _key) throws Exception{
// IsNumber checks the stored text. The cast then truncates toward zero, so "12.9" gives 12 and
// "-3.5" gives -3. An empty or non-numeric value gives 0.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_preferencemanager.GetString(_key))) { 
return (int)(Double.parseDouble(_preferencemanager.GetString(_key)));
 };
return 0;
}
// A switch that the login stored: on as "true" or "1".
public static boolean  _preferenceflag(String _key) throws Exception{
// The comparison is case-sensitive, so "TRUE" or "yes" counts as off.
return _preferencemanager.GetString(_key).equals("true") || _preferencemanager.GetString(_key).equals("1");
}
// True when version name _latest is newer than _installed, compared number by number ("1.0.1" is
// newer than "1.0"); a missing part, or one that is not a number (an empty name), counts as 0.
public static boolean  _isnewerversion(String _latest,String _installed) throws Exception{
// The dot is escaped because Split takes a regular expression. An unescaped "." would match every
// character.
String[] _a = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_latest);
String[] _b = anywheresoftware.b4a.keywords.Common.Regex.Split("\\.",_installed);
// Runs to the longer part count, so "1.0" against "1.0.0" compares 1=1, 0=0, then 0 against 0, and
// returns false.
for (int _i = 0; _i < Math.max(_a.length,_b.length); _i++) {
double _x = (_i < _a.length && anywheresoftware.b4a.keywords.Common.IsNumber(_a[_i])) ? Double.parseDouble(_a[_i]) : 0;
double _y = (_i < _b.length && anywheresoftware.b4a.keywords.Common.IsNumber(_b[_i])) ? Double.parseDouble(_b[_i]) : 0;
// Parts are compared as numbers, so "2.10" is newer than "2.9" because 10 > 9. The first part that
// differs decides the result.
if (_x != _y) {
return _x > _y;}
}
return false;
}
public static String  _startgps() throws Exception{
try { 
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.True) { 
 } else {
// Zero minimum time and zero distance ask for updates as often as the provider gives them. The
// flag keeps a second call from starting it again.
_gps.Start(processBA,(long) (0),(float) (0));
_gpsstarted = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
// A start failure is logged and the flag stays false, so a later call tries again.
mostCurrent._codigo._logerror(processBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
// Each fix is kept as "lat,lon"; a signature waiting for it (gpsfirma) is stamped once, then GPS stops.
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// The numbers are formatted with BA.NumberToString and joined with a comma, with no space.
_gpsposition = BA.NumberToString(_location1.getLatitude())+","+BA.NumberToString(_location1.getLongitude());
if ((_gpsaction).equals("gpsfirma")) { 
// Cleared before the call, so a fix arriving while the signature is being stamped cannot stamp it
// a second time.
_gpsaction = "";
// _gpsfirma builds its UPDATE from _gpsposition before its first wait, so the document receives
// this fix.
_gpsfirma(_gpsfirmafirst,_gpsfirmasecond);
_stopgps();
 };
return "";
}
public static String  _stopgps() throws Exception{
try { 
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.True) { 
// Stops only when this class started GPS, and clears the flag so that _startgps can start it
// again.
_gps.Stop();
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
 } else {
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._codigo._logerror(processBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
public static void  _subeimagen(Object _b,Object[] _extra) throws Exception{
// _b becomes the callback target that receives up_sendfile. _extra must hold the document number,
// the file name and the folder, in that order.
ResumableSub_subeimagen rsub = new ResumableSub_subeimagen(null,_b,_extra);
rsub.resume(processBA, null);
}
public static void  _tablas() throws Exception{
ResumableSub_tablas rsub = new ResumableSub_tablas(null);
rsub.resume(processBA, null);
}
public static boolean  _tiempoespera_bluetooth() throws Exception{
// Returns false (and records the time) once five seconds have passed since the last print; otherwise asks the user to wait
if (DateTime.getNow() > _lastprinttime + 5000L) {
_lastprinttime = DateTime.getNow();
return false;
}
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._tt._translate(processBA,"Espere que finalize la impresi\u00f3n")),true);
return true;
}
/**
 * Bluetooth adapter events under the "btAdmin1" prefix. Discovery results are ignored.
 */
public static String  _btadmin1_devicefound(String _name,String _macaddress) throws Exception{
return "";
}
public static String  _btadmin1_discoveryfinished() throws Exception{
return "";
}
/**
 * The waits in the resumable subs take these events through WaitFor, so the bodies here stay
 * empty.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Bytes that the printer sends back are ignored.
 */
public static String  _printer1_newdata(byte[] _buffer) throws Exception{
return "";
}
public static void  _query_finish(boolean _success,List _crsr) throws Exception{
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * handleStart passes the wrapped start intent here, and it is not used.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static String  _noop() throws Exception{
return "";
}
	@Override
	public IBinder onBind(Intent intent) {
		// The service does not support binding. It is only started.
		return null;
	}

/**
 * Loads sixteen lookup tables in one mysqlphp batch and fills the shared lists from the result. If
 * the query fails or returns no data, it shows a connection error and exits the app after two
 * seconds.
 */
public static class ResumableSub_tablas extends BA.ResumableSub {
public ResumableSub_tablas(com.lorlanix.starter parent) {
this.parent = parent;
}
/**
 * Each For Each loop keeps its list, length and index in fields, so that the loop position
 * survives between calls to resume.
 */
BA.IterableList group103;
BA.IterableList group126;
BA.IterableList group153;
BA.IterableList group173;
BA.IterableList group187;
BA.IterableList group198;
BA.IterableList group210;
BA.IterableList group222;
BA.IterableList group233;
BA.IterableList group249;
BA.IterableList group261;
BA.IterableList group27;
BA.IterableList group273;
BA.IterableList group285;
BA.IterableList group32;
BA.IterableList group77;
BA.IterableList group92;
int groupLen103;
int groupLen126;
int groupLen153;
int groupLen173;
int groupLen187;
int groupLen198;
int groupLen210;
int groupLen222;
int groupLen233;
int groupLen249;
int groupLen261;
int groupLen27;
int groupLen273;
int groupLen285;
int groupLen32;
int groupLen77;
int groupLen92;
int index103;
int index126;
int index153;
int index173;
int index187;
int index198;
int index210;
int index222;
int index233;
int index249;
int index261;
int index27;
int index273;
int index285;
int index32;
int index77;
int index92;
/**
 * The query order matters: result element "qN" belongs to the Nth entry of the array passed to
 * mysqlphp, from q1 for articles to q16 for terms.
 */
String _sqlarticulos = "";
String _sqliva = "";
String _sqlfamilias = "";
String _sqldomicilios = "";
String _sqldatosfiscales = "";
String _sqltarifas = "";
String _sqltarifascliente = "";
String _sqlmodopago = "";
String _sqlformatos = "";
String _sqlrutas = "";
String _sqlmarcas = "";
String _sqlitemlookupspacks = "";
String _sqlsubfamilias = "";
String _sqlinvoicegroups = "";
String _sqlbancos = "";
String _sqlterminos = "";
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
Map _colroot = null;
List _q1 = null;
Map _colquery_1 = null;
Map _articulo = null;
List _q2 = null;
Map _colquery_2 = null;
Map _iva = null;
List _q3 = null;
Map _colquery_3 = null;
Map _familia = null;
List _q4 = null;
Map _colquery_4 = null;
Map _domicilio = null;
List _q5 = null;
Map _colquery_5 = null;
Map _usuario = null;
List _q6 = null;
Map _colquery_6 = null;
Map _tarifa = null;
List _q7 = null;
Map _colquery_7 = null;
Map _tarifacliente = null;
List _q8 = null;
Map _colquery_8 = null;
Map _modopago = null;
List _q9 = null;
Map _colquery_9 = null;
Map _formato = null;
List _q10 = null;
Map _colquery_10 = null;
Map _ruta = null;
List _q11 = null;
Map _colquery_11 = null;
Map _marca = null;
List _q12 = null;
Map _colquery_12 = null;
Map _itemlookupspack = null;
List _q13 = null;
Map _colquery_13 = null;
Map _subfamilia = null;
List _q14 = null;
Map _colquery_14 = null;
Map _invoicegroup = null;
List _q15 = null;
Map _colquery_15 = null;
Map _modobanco = null;
List _q16 = null;
Map _colquery_16 = null;
Map _termino = null;
com.lorlanix.starter parent;

        // Loads all lookup tables from the server and fills the shared lists
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Cases that end with continue go straight to the next state. A break leaves the
            // switch and reaches the return below, which is used at -1 and after the WaitFor so
            // that the sub stops until it is resumed.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("516515073", "Loading Tables...", Colors.Blue);
                        // The computed name column joins item_name and the first 30 characters of
                        // item_description, separated by a space.
                        _sqlarticulos = " select *, concat (item_name,' ',left(item_description,30)) as name FROM fi_item_lookups where item_active=1 order by item_name; ";
                        _sqliva = " select tax_rate_name, tax_rate_percent, tax_rate_id FROM fi_tax_rates where tax_rate_active=1 order by tax_rate_id; ";
                        _sqlfamilias = " select * FROM fi_familias order by familia_name; ";
                        _sqldomicilios = " select * from fi_domicilios order by client_name_comercial; ";
                        _sqldatosfiscales = " select * from fi_users order by user_name; ";
                        _sqltarifas = " select * FROM fi_tarifas order by tarifa_id; ";
                        _sqltarifascliente = " select * FROM fi_item_clients; ";
                        _sqlmodopago = " select * from fi_payment_methods; ";
                        _sqlformatos = " select * from fi_formatos order by formato_unidad; ";
                        _sqlrutas = " select * from fi_rutas order by ruta_name; ";
                        _sqlmarcas = " select * FROM fi_marcas order by marca_name; ";
                        _sqlitemlookupspacks = " select * from fi_item_lookups_packs order by item_lookups_packs_id, item_create_date; ";
                        _sqlsubfamilias = " select * FROM fi_subfamilias order by subfamilia_name; ";
                        _sqlinvoicegroups = " select invoice_group_id, invoice_group_tabla, invoice_group_name FROM fi_invoice_groups; ";
                        _sqlbancos = " select banc_method_id, banc_active, banc_method_name from fi_banc_methods order by banc_active DESC, banc_method_name asc; ";
                        _sqlterminos = " select termino_id, termino_title from fi_terminos order by termino_title; ";
                        _mysqlphp1 = new mysqlphp();
                        // The callback target is this module and no activity is given. The result
                        // comes back through the query_finish event.
                        _mysqlphp1._initialize(processBA, starter.getObject(), (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null), new String[]{_sqlarticulos, _sqliva, _sqlfamilias, _sqldomicilios, _sqldatosfiscales, _sqltarifas, _sqltarifascliente, _sqlmodopago, _sqlformatos, _sqlrutas, _sqlmarcas, _sqlitemlookupspacks, _sqlsubfamilias, _sqlinvoicegroups, _sqlbancos, _sqlterminos}, _dbname, false);
                        _mysqlphp1._query();
                        // Resumes in state 113, which reads the success flag and the root list
                        // before going on to state 1.
                        Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
                        this.state = 113;
                        break;
                    case 1:
                        this.state = 112;
                        // Either a failed query or an empty root list takes the error path.
                        if (Common.Not(_success) || _root.getSize() == 0) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        continue;
                    case 3:
                        this.state = 112;
                        // The connection error is shown with false as its second argument, and
                        // then the sub sleeps two seconds, after which state 114 exits the app.
                        mostCurrent._codigo._mensaje_error_conexion(processBA, false);
                        Common.Sleep(processBA, this, 2000);
                        this.state = 114;
                        return;
                    case 5:
                        this.state = 6;
                        continue;
                    case 6:
                        this.state = 111;
                        // Loops over the root maps. Each map resets and fills every list again, so
                        // if there is more than one root map only the last one's rows remain.
                        _colroot = new Map();
                        group27 = _root;
                        index27 = 0;
                        groupLen27 = group27.getSize();
                        this.state = 115;
                        continue;
                    case 8:
                        this.state = 9;
                        _articulos.Initialize();
                        _articulos.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista Articulos");
                        _q1 = new List();
                        // Wraps the raw q1 rows. Each row is a map of column name to value.
                        _q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
                        continue;
                    case 9:
                        this.state = 12;
                        _colquery_1 = new Map();
                        group32 = _q1;
                        index32 = 0;
                        groupLen32 = group32.getSize();
                        this.state = 117;
                        continue;
                    case 11:
                        this.state = 118;
                        // Copies only the listed columns into a new map. The other columns that
                        // "select *" returns are dropped.
                        _articulo = new Map();
                        _articulo.Initialize();
                        _articulo.Put("item_active", _colquery_1.Get("item_active"));
                        _articulo.Put("item_web_activate", _colquery_1.Get("item_web_activate"));
                        _articulo.Put("item_erp_activate", _colquery_1.Get("item_erp_activate"));
                        _articulo.Put("item_pos_activate", _colquery_1.Get("item_pos_activate"));
                        _articulo.Put("item_is_stock", _colquery_1.Get("item_is_stock"));
                        _articulo.Put("item_nosale", _colquery_1.Get("item_nosale"));
                        _articulo.Put("item_lookup_id", _colquery_1.Get("item_lookup_id"));
                        _articulo.Put("name", _colquery_1.Get("name"));
                        _articulo.Put("item_name", _colquery_1.Get("item_name"));
                        _articulo.Put("item_description", _colquery_1.Get("item_description"));
                        _articulo.Put("item_lote", _colquery_1.Get("item_lote"));
                        _articulo.Put("image", _colquery_1.Get("image"));
                        _articulo.Put("item_tax_rate_id", _colquery_1.Get("item_tax_rate_id"));
                        _articulo.Put("item_ispack", _colquery_1.Get("item_ispack"));
                        _articulo.Put("item_horaspack", _colquery_1.Get("item_horaspack"));
                        _articulo.Put("item_clientid", _colquery_1.Get("item_clientid"));
                        _articulo.Put("item_cost_price", _colquery_1.Get("item_cost_price"));
                        _articulo.Put("item_price", _colquery_1.Get("item_price"));
                        _articulo.Put("item_barcode", _colquery_1.Get("item_barcode"));
                        _articulo.Put("item_unidad", _colquery_1.Get("item_unidad"));
                        _articulo.Put("item_tarifa2", _colquery_1.Get("item_tarifa2"));
                        _articulo.Put("item_tarifa3", _colquery_1.Get("item_tarifa3"));
                        _articulo.Put("item_tarifa4", _colquery_1.Get("item_tarifa4"));
                        _articulo.Put("item_tarifa5", _colquery_1.Get("item_tarifa5"));
                        _articulo.Put("item_familia", _colquery_1.Get("item_familia"));
                        _articulo.Put("item_marca_id", _colquery_1.Get("item_marca_id"));
                        _articulo.Put("item_subfamilia", _colquery_1.Get("item_subfamilia"));
                        _articulo.Put("item_formato_id", _colquery_1.Get("item_formato_id"));
                        _articulo.Put("item_margen", _colquery_1.Get("item_margen"));
                        _articulo.Put("item_beneficio", _colquery_1.Get("item_beneficio"));
                        _articulo.Put("item_variable", _colquery_1.Get("item_variable"));
                        _articulo.Put("item_padre", _colquery_1.Get("item_padre"));
                        // Row order follows the query's order by item_name.
                        _articulos.Add(_articulo.getObject());
                        continue;
                    case 12:
                        this.state = 13;
                        // _ivas holds the full rows, while _ivanames and _ivaids hold one value per
                        // row in the same order. An index into one list therefore matches the same
                        // tax rate in the others.
                        _ivas.Initialize();
                        _ivas.Clear();
                        _ivanames.Initialize();
                        _ivaids.Initialize();
                        _ivanames.Clear();
                        _ivaids.Clear();
                        // _ivapercents is only cleared here, not initialized, so it depends on the
                        // Initialize in _service_create.
                        _ivapercents.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista Iva");
                        _q2 = new List();
                        _q2 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q2"));
                        continue;
                    case 13:
                        this.state = 16;
                        _colquery_2 = new Map();
                        group77 = _q2;
                        index77 = 0;
                        groupLen77 = group77.getSize();
                        this.state = 119;
                        continue;
                    case 15:
                        this.state = 120;
                        _iva = new Map();
                        _iva.Initialize();
                        _iva.Put("tax_rate_name", _colquery_2.Get("tax_rate_name"));
                        _iva.Put("tax_rate_percent", _colquery_2.Get("tax_rate_percent"));
                        _iva.Put("tax_rate_id", _colquery_2.Get("tax_rate_id"));
                        _ivas.Add(_iva.getObject());
                        // The label joins name, percent and a percent sign. For example name "IVA"
                        // with percent "21" gives "IVA 21 %".
                        _ivanames.Add(BA.ObjectToString(_colquery_2.Get("tax_rate_name")) + " " + BA.ObjectToString(_colquery_2.Get("tax_rate_percent")) + " %");
                        // _ivapercents is filled in the same row order as _ivanames and _ivaids.
                        _ivapercents.Add(_colquery_2.Get("tax_rate_percent"));
                        _ivaids.Add(_colquery_2.Get("tax_rate_id"));
                        continue;
                    case 16:
                        this.state = 17;
                        _familias.Initialize();
                        _familias.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista familias");
                        _q3 = new List();
                        _q3 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q3"));
                        continue;
                    case 17:
                        this.state = 20;
                        _colquery_3 = new Map();
                        group92 = _q3;
                        index92 = 0;
                        groupLen92 = group92.getSize();
                        this.state = 121;
                        continue;
                    case 19:
                        this.state = 122;
                        _familia = new Map();
                        _familia.Initialize();
                        // Families keep only their id and name, ordered by familia_name.
                        _familia.Put("familia_id", _colquery_3.Get("familia_id"));
                        _familia.Put("familia_name", _colquery_3.Get("familia_name"));
                        _familias.Add(_familia.getObject());
                        continue;
                    case 20:
                        this.state = 21;
                        _domicilios.Initialize();
                        _domicilios.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista Domicilios");
                        _q4 = new List();
                        _q4 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q4"));
                        continue;
                    case 21:
                        this.state = 24;
                        _colquery_4 = new Map();
                        group103 = _q4;
                        index103 = 0;
                        groupLen103 = group103.getSize();
                        this.state = 123;
                        continue;
                    case 23:
                        this.state = 124;
                        _domicilio = new Map();
                        _domicilio.Initialize();
                        // One map per delivery address, ordered by client_name_comercial.
                        // client_id links it to its client.
                        _domicilio.Put("domicilio_id", _colquery_4.Get("domicilio_id"));
                        _domicilio.Put("client_id", _colquery_4.Get("client_id"));
                        _domicilio.Put("client_name_comercial", _colquery_4.Get("client_name_comercial"));
                        _domicilio.Put("client_address_1", _colquery_4.Get("client_address_1"));
                        _domicilio.Put("client_address_2", _colquery_4.Get("client_address_2"));
                        _domicilio.Put("client_city", _colquery_4.Get("client_city"));
                        _domicilio.Put("client_state", _colquery_4.Get("client_state"));
                        _domicilio.Put("client_zip", _colquery_4.Get("client_zip"));
                        _domicilio.Put("client_country", _colquery_4.Get("client_country"));
                        _domicilio.Put("client_contacto", _colquery_4.Get("client_contacto"));
                        _domicilio.Put("client_phone", _colquery_4.Get("client_phone"));
                        _domicilio.Put("client_mobile", _colquery_4.Get("client_mobile"));
                        _domicilio.Put("client_fax", _colquery_4.Get("client_fax"));
                        _domicilio.Put("client_email", _colquery_4.Get("client_email"));
                        _domicilios.Add(_domicilio.getObject());
                        continue;
                    case 24:
                        this.state = 25;
                        // _usuarios is initialized again here, so any list object taken from it
                        // earlier stays separate from the new rows.
                        _usuarios.Initialize();
                        _usuarios.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista usuarios");
                        _q5 = new List();
                        _q5 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q5"));
                        continue;
                    case 25:
                        this.state = 32;
                        _colquery_5 = new Map();
                        group126 = _q5;
                        index126 = 0;
                        groupLen126 = group126.getSize();
                        this.state = 125;
                        continue;
                    case 27:
                        this.state = 28;
                        continue;
                    case 28:
                        this.state = 31;
                        // The match uses String equals, so it only succeeds when user_id comes
                        // back as the string "1"; a numeric value would not match. Every user row,
                        // including user 1, still reaches state 31 and is added to _usuarios.
                        if (_colquery_5.Get("user_id").equals("1")) {
                            this.state = 30;
                        }
                        continue;
                    case 30:
                        // User 1 holds the company data printed on documents
                        this.state = 31;
                        // GetDefault turns a missing column into an empty string, so the company
                        // fields never hold the previous user's values.
                        _prt_user_name = BA.ObjectToString(_colquery_5.GetDefault("user_name", ""));
                        _prt_user_address_1 = BA.ObjectToString(_colquery_5.GetDefault("user_address_1", ""));
                        _prt_user_address_2 = BA.ObjectToString(_colquery_5.GetDefault("user_address_2", ""));
                        _prt_user_city = BA.ObjectToString(_colquery_5.GetDefault("user_city", ""));
                        _prt_user_state = BA.ObjectToString(_colquery_5.GetDefault("user_state", ""));
                        _prt_user_zip = BA.ObjectToString(_colquery_5.GetDefault("user_zip", ""));
                        _prt_user_nif = BA.ObjectToString(_colquery_5.GetDefault("user_nif", ""));
                        _prt_user_web = BA.ObjectToString(_colquery_5.GetDefault("user_web", ""));
                        _prt_user_email = BA.ObjectToString(_colquery_5.GetDefault("user_email", ""));
                        _prt_user_phone = BA.ObjectToString(_colquery_5.GetDefault("user_phone", ""));
                        _prt_user_mobile = BA.ObjectToString(_colquery_5.GetDefault("user_mobile", ""));
                        continue;
                    case 31:
                        this.state = 126;
                        // Every user row is listed with its id, name, e-mail, type and
                        // catalogue-only flag.
                        _usuario = new Map();
                        _usuario.Initialize();
                        _usuario.Put("user_id", _colquery_5.Get("user_id"));
                        _usuario.Put("user_name", _colquery_5.Get("user_name"));
                        _usuario.Put("user_email", _colquery_5.Get("user_email"));
                        _usuario.Put("user_type", _colquery_5.Get("user_type"));
                        _usuario.Put("acceso_solo_catalogo", _colquery_5.Get("acceso_solo_catalogo"));
                        _usuarios.Add(_usuario.getObject());
                        continue;
                    case 32:
                        this.state = 33;
                        _tarifas.Initialize();
                        _tarifas.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista tarifas");
                        _q6 = new List();
                        _q6 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q6"));
                        continue;
                    case 33:
                        this.state = 70;
                        _colquery_6 = new Map();
                        group153 = _q6;
                        index153 = 0;
                        groupLen153 = group153.getSize();
                        this.state = 127;
                        continue;
                    case 35:
                        this.state = 36;
                        _tarifa = new Map();
                        _tarifa.Initialize();
                        // Every tariff row is listed, active or not, before its percentage is
                        // looked at.
                        _tarifa.Put("tarifa_id", _colquery_6.Get("tarifa_id"));
                        _tarifa.Put("tarifa_activate", _colquery_6.Get("tarifa_activate"));
                        _tarifa.Put("tarifa_name", _colquery_6.Get("tarifa_name"));
                        _tarifa.Put("tarifa_porcentaje", _colquery_6.Get("tarifa_porcentaje"));
                        _tarifas.Add(_tarifa.getObject());
                        continue;
                    case 36:
                        this.state = 69;
                        // A missing percentage defaults to 0, which passes this check. Text that
                        // is not numeric skips the five id checks below.
                        if (Common.IsNumber(BA.ObjectToString(_colquery_6.GetDefault("tarifa_porcentaje", 0)))) {
                            this.state = 38;
                        }
                        continue;
                    case 38:
                        this.state = 39;
                        continue;
                    case 39:
                        this.state = 44;
                        // The five checks below run one after another for the same row, and at
                        // most one of them matches. For example a row with tarifa_id "3" and
                        // percentage "10" sets _porcentaje_tarifa3 to 10.0.
                        if (_colquery_6.Get("tarifa_id").equals("1")) {
                            this.state = 41;
                        }
                        continue;
                    case 41:
                        this.state = 44;
                        _porcentaje_tarifa1 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 44:
                        this.state = 45;
                        continue;
                    case 45:
                        this.state = 50;
                        if (_colquery_6.Get("tarifa_id").equals("2")) {
                            this.state = 47;
                        }
                        continue;
                    case 47:
                        this.state = 50;
                        _porcentaje_tarifa2 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 50:
                        this.state = 51;
                        continue;
                    case 51:
                        this.state = 56;
                        if (_colquery_6.Get("tarifa_id").equals("3")) {
                            this.state = 53;
                        }
                        continue;
                    case 53:
                        this.state = 56;
                        _porcentaje_tarifa3 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 56:
                        this.state = 57;
                        continue;
                    case 57:
                        this.state = 62;
                        if (_colquery_6.Get("tarifa_id").equals("4")) {
                            this.state = 59;
                        }
                        continue;
                    case 59:
                        this.state = 62;
                        _porcentaje_tarifa4 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 62:
                        this.state = 63;
                        continue;
                    case 63:
                        this.state = 68;
                        if (_colquery_6.Get("tarifa_id").equals("5")) {
                            this.state = 65;
                        }
                        continue;
                    case 65:
                        this.state = 68;
                        _porcentaje_tarifa5 = (float) BA.ObjectToNumber(_colquery_6.GetDefault("tarifa_porcentaje", 0));
                        continue;
                    case 68:
                        this.state = 69;
                        continue;
                    case 69:
                        this.state = 128;
                        continue;
                    case 70:
                        this.state = 71;
                        // Client-specific prices: one map per fi_item_clients row, linking a
                        // client, an item and a price.
                        _clientpricelist.Initialize();
                        _clientpricelist.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista tarifascliente");
                        _q7 = new List();
                        _q7 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q7"));
                        continue;
                    case 71:
                        this.state = 74;
                        _colquery_7 = new Map();
                        group173 = _q7;
                        index173 = 0;
                        groupLen173 = group173.getSize();
                        this.state = 129;
                        continue;
                    case 73:
                        this.state = 130;
                        _tarifacliente = new Map();
                        _tarifacliente.Initialize();
                        _tarifacliente.Put("item_client_id", _colquery_7.Get("item_client_id"));
                        _tarifacliente.Put("client_id", _colquery_7.Get("client_id"));
                        _tarifacliente.Put("item_lookup_id", _colquery_7.Get("item_lookup_id"));
                        _tarifacliente.Put("item_client_price", _colquery_7.Get("item_client_price"));
                        _tarifacliente.Put("item_tax_rate_id", _colquery_7.Get("item_tax_rate_id"));
                        _clientpricelist.Add(_tarifacliente.getObject());
                        continue;
                    case 74:
                        this.state = 75;
                        _modospago.Initialize();
                        _modospago.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista modopagos");
                        _q8 = new List();
                        _q8 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q8"));
                        continue;
                    case 75:
                        this.state = 78;
                        _colquery_8 = new Map();
                        group187 = _q8;
                        index187 = 0;
                        groupLen187 = group187.getSize();
                        this.state = 131;
                        continue;
                    case 77:
                        this.state = 132;
                        _modopago = new Map();
                        _modopago.Initialize();
                        // Payment methods keep only their id and name.
                        _modopago.Put("payment_method_id", _colquery_8.Get("payment_method_id"));
                        _modopago.Put("payment_method_name", _colquery_8.Get("payment_method_name"));
                        _modospago.Add(_modopago.getObject());
                        continue;
                    case 78:
                        this.state = 79;
                        _formatos.Initialize();
                        _formatos.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista formatos");
                        _q9 = new List();
                        _q9 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q9"));
                        continue;
                    case 79:
                        this.state = 82;
                        _colquery_9 = new Map();
                        group198 = _q9;
                        index198 = 0;
                        groupLen198 = group198.getSize();
                        this.state = 133;
                        continue;
                    case 81:
                        this.state = 134;
                        _formato = new Map();
                        _formato.Initialize();
                        // Unit formats, ordered by formato_unidad.
                        _formato.Put("formato_id", _colquery_9.Get("formato_id"));
                        _formato.Put("formato_unidad", _colquery_9.Get("formato_unidad"));
                        _formato.Put("formato_valor", _colquery_9.Get("formato_valor"));
                        _formatos.Add(_formato.getObject());
                        continue;
                    case 82:
                        this.state = 83;
                        _rutas.Initialize();
                        _rutas.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista rutas");
                        _q10 = new List();
                        _q10 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q10"));
                        continue;
                    case 83:
                        this.state = 86;
                        _colquery_10 = new Map();
                        group210 = _q10;
                        index210 = 0;
                        groupLen210 = group210.getSize();
                        this.state = 135;
                        continue;
                    case 85:
                        this.state = 136;
                        _ruta = new Map();
                        _ruta.Initialize();
                        // Routes keep their id, active flag and name, ordered by ruta_name.
                        _ruta.Put("ruta_id", _colquery_10.Get("ruta_id"));
                        _ruta.Put("ruta_active", _colquery_10.Get("ruta_active"));
                        _ruta.Put("ruta_name", _colquery_10.Get("ruta_name"));
                        _rutas.Add(_ruta.getObject());
                        continue;
                    case 86:
                        this.state = 87;
                        // Counted after the route loop, so this is the size of the list just
                        // filled.
                        _numrutas = _rutas.getSize();
                        _marcas.Initialize();
                        _marcas.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista marcas");
                        _q11 = new List();
                        _q11 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q11"));
                        continue;
                    case 87:
                        this.state = 90;
                        _colquery_11 = new Map();
                        group222 = _q11;
                        index222 = 0;
                        groupLen222 = group222.getSize();
                        this.state = 137;
                        continue;
                    case 89:
                        this.state = 138;
                        _marca = new Map();
                        _marca.Initialize();
                        _marca.Put("marca_id", _colquery_11.Get("marca_id"));
                        _marca.Put("marca_name", _colquery_11.Get("marca_name"));
                        _marcas.Add(_marca.getObject());
                        continue;
                    case 90:
                        this.state = 91;
                        _itemlookuppacks.Initialize();
                        _itemlookuppacks.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista itemlookupspacks");
                        _q12 = new List();
                        _q12 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q12"));
                        continue;
                    case 91:
                        this.state = 94;
                        _colquery_12 = new Map();
                        group233 = _q12;
                        index233 = 0;
                        groupLen233 = group233.getSize();
                        this.state = 139;
                        continue;
                    case 93:
                        this.state = 140;
                        _itemlookupspack = new Map();
                        _itemlookupspack.Initialize();
                        // Pack components, ordered by pack id and then by creation date.
                        _itemlookupspack.Put("item_create_date", _colquery_12.Get("item_create_date"));
                        _itemlookupspack.Put("item_lookups_pack_visible", _colquery_12.Get("item_lookups_pack_visible"));
                        _itemlookupspack.Put("item_lookups_packs_id", _colquery_12.Get("item_lookups_packs_id"));
                        _itemlookupspack.Put("item_lookup_id", _colquery_12.Get("item_lookup_id"));
                        _itemlookupspack.Put("item_lookups_packs_quantity", _colquery_12.Get("item_lookups_packs_quantity"));
                        _itemlookupspack.Put("item_lookups_packs_price", _colquery_12.Get("item_lookups_packs_price"));
                        _itemlookupspack.Put("item_tax_rate_id", _colquery_12.Get("item_tax_rate_id"));
                        _itemlookuppacks.Add(_itemlookupspack.getObject());
                        continue;
                    case 94:
                        this.state = 95;
                        _subfamilias.Initialize();
                        _subfamilias.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista subfamilias");
                        _q13 = new List();
                        _q13 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q13"));
                        continue;
                    case 95:
                        this.state = 98;
                        _colquery_13 = new Map();
                        group249 = _q13;
                        index249 = 0;
                        groupLen249 = group249.getSize();
                        this.state = 141;
                        continue;
                    case 97:
                        this.state = 142;
                        _subfamilia = new Map();
                        _subfamilia.Initialize();
                        // Subfamilies carry their parent family id in subfamilia_familia_id.
                        _subfamilia.Put("subfamilia_id", _colquery_13.Get("subfamilia_id"));
                        _subfamilia.Put("subfamilia_familia_id", _colquery_13.Get("subfamilia_familia_id"));
                        _subfamilia.Put("subfamilia_name", _colquery_13.Get("subfamilia_name"));
                        _subfamilias.Add(_subfamilia.getObject());
                        continue;
                    case 98:
                        this.state = 99;
                        _invoicegroups.Initialize();
                        _invoicegroups.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista invoicegroups");
                        _q14 = new List();
                        _q14 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q14"));
                        continue;
                    case 99:
                        this.state = 102;
                        _colquery_14 = new Map();
                        group261 = _q14;
                        index261 = 0;
                        groupLen261 = group261.getSize();
                        this.state = 143;
                        continue;
                    case 101:
                        this.state = 144;
                        _invoicegroup = new Map();
                        _invoicegroup.Initialize();
                        // Invoice groups, in the order the server returns them, since the query
                        // has no order by.
                        _invoicegroup.Put("invoice_group_id", _colquery_14.Get("invoice_group_id"));
                        _invoicegroup.Put("invoice_group_tabla", _colquery_14.Get("invoice_group_tabla"));
                        _invoicegroup.Put("invoice_group_name", _colquery_14.Get("invoice_group_name"));
                        _invoicegroups.Add(_invoicegroup.getObject());
                        continue;
                    case 102:
                        this.state = 103;
                        _bancos.Initialize();
                        _bancos.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista modobancos");
                        _q15 = new List();
                        _q15 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q15"));
                        continue;
                    case 103:
                        this.state = 106;
                        _colquery_15 = new Map();
                        group273 = _q15;
                        index273 = 0;
                        groupLen273 = group273.getSize();
                        this.state = 145;
                        continue;
                    case 105:
                        this.state = 146;
                        _modobanco = new Map();
                        _modobanco.Initialize();
                        // Bank payment methods, active ones first because of the order by
                        // banc_active DESC, then by name.
                        _modobanco.Put("banc_method_id", _colquery_15.Get("banc_method_id"));
                        _modobanco.Put("banc_active", _colquery_15.Get("banc_active"));
                        _modobanco.Put("banc_method_name", _colquery_15.Get("banc_method_name"));
                        _bancos.Add(_modobanco.getObject());
                        continue;
                    case 106:
                        this.state = 107;
                        _terminos.Initialize();
                        _terminos.Clear();
                        mostCurrent._codigo._logmessage(processBA, "***Carga Lista terminos");
                        _q16 = new List();
                        _q16 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q16"));
                        continue;
                    case 107:
                        this.state = 110;
                        _colquery_16 = new Map();
                        group285 = _q16;
                        index285 = 0;
                        groupLen285 = group285.getSize();
                        this.state = 147;
                        continue;
                    case 109:
                        this.state = 148;
                        _termino = new Map();
                        _termino.Initialize();
                        // Terms keep their id and title.
                        _termino.Put("termino_id", _colquery_16.Get("termino_id"));
                        _termino.Put("termino_title", _colquery_16.Get("termino_title"));
                        _terminos.Add(_termino.getObject());
                        continue;
                    case 110:
                        // All sixteen lists are filled for this root map. The next step moves on
                        // to the next root map.
                        this.state = 116;
                        continue;
                    case 111:
                        this.state = 112;
                        continue;
                    case 112:
                        this.state = -1;
                        continue;
                    case 113:
                        // Result of query_finish: success flag and root list
                        this.state = 1;
                        // query_finish delivers a Boolean success flag followed by the root list.
                        _success = (Boolean) result[0];
                        _root = (List) result[1];
                        continue;
                    case 114:
                        this.state = 112;
                        // Reached two seconds after the connection error, so the app closes
                        // whenever the tables cannot be loaded.
                        Common.ExitApplication();
                        continue;
                    case 115:
                        this.state = 111;
                        // Loop head: while the index is below the length, the next root map is
                        // loaded and the q1 step runs. Otherwise the sub ends through 111 and 112.
                        if (index27 < groupLen27) {
                            this.state = 8;
                            _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group27.Get(index27));
                        }
                        continue;
                    case 116:
                        this.state = 115;
                        index27++;
                        continue;
                    case 117:
                        this.state = 12;
                        // Article loop head: body 11, exit to the tax-rate step 12. State 118
                        // advances the index.
                        if (index32 < groupLen32) {
                            this.state = 11;
                            _colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group32.Get(index32));
                        }
                        continue;
                    case 118:
                        this.state = 117;
                        index32++;
                        continue;
                    case 119:
                        this.state = 16;
                        // Tax-rate loop head: body 15, exit to the families step 16.
                        if (index77 < groupLen77) {
                            this.state = 15;
                            _colquery_2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group77.Get(index77));
                        }
                        continue;
                    case 120:
                        this.state = 119;
                        index77++;
                        continue;
                    case 121:
                        this.state = 20;
                        // Family loop head: body 19, exit to the addresses step 20.
                        if (index92 < groupLen92) {
                            this.state = 19;
                            _colquery_3 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group92.Get(index92));
                        }
                        continue;
                    case 122:
                        this.state = 121;
                        index92++;
                        continue;
                    case 123:
                        this.state = 24;
                        // Address loop head: body 23, exit to the users step 24.
                        if (index103 < groupLen103) {
                            this.state = 23;
                            _colquery_4 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group103.Get(index103));
                        }
                        continue;
                    case 124:
                        this.state = 123;
                        index103++;
                        continue;
                    case 125:
                        this.state = 32;
                        // User loop head: the body starts at 27, where the user_id "1" check runs,
                        // and exits to the tariffs step 32.
                        if (index126 < groupLen126) {
                            this.state = 27;
                            _colquery_5 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group126.Get(index126));
                        }
                        continue;
                    case 126:
                        this.state = 125;
                        index126++;
                        continue;
                    case 127:
                        this.state = 70;
                        // Tariff loop head: body 35, then the percentage checks 36 to 69, exit to
                        // the client-price step 70.
                        if (index153 < groupLen153) {
                            this.state = 35;
                            _colquery_6 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group153.Get(index153));
                        }
                        continue;
                    case 128:
                        this.state = 127;
                        index153++;
                        continue;
                    case 129:
                        this.state = 74;
                        // Client-price loop head: body 73, exit to the payment-methods step 74.
                        if (index173 < groupLen173) {
                            this.state = 73;
                            _colquery_7 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group173.Get(index173));
                        }
                        continue;
                    case 130:
                        this.state = 129;
                        index173++;
                        continue;
                    case 131:
                        this.state = 78;
                        // Payment-method loop head: body 77, exit to the formats step 78.
                        if (index187 < groupLen187) {
                            this.state = 77;
                            _colquery_8 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group187.Get(index187));
                        }
                        continue;
                    case 132:
                        this.state = 131;
                        index187++;
                        continue;
                    case 133:
                        this.state = 82;
                        // Format loop head: body 81, exit to the routes step 82, which also counts
                        // the routes.
                        if (index198 < groupLen198) {
                            this.state = 81;
                            _colquery_9 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group198.Get(index198));
                        }
                        continue;
                    case 134:
                        this.state = 133;
                        index198++;
                        continue;
                    case 135:
                        this.state = 86;
                        // Route loop head: body 85, exit to step 86.
                        if (index210 < groupLen210) {
                            this.state = 85;
                            _colquery_10 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group210.Get(index210));
                        }
                        continue;
                    case 136:
                        this.state = 135;
                        index210++;
                        continue;
                    case 137:
                        this.state = 90;
                        // Brand loop head: body 89, exit to the packs step 90.
                        if (index222 < groupLen222) {
                            this.state = 89;
                            _colquery_11 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group222.Get(index222));
                        }
                        continue;
                    case 138:
                        this.state = 137;
                        index222++;
                        continue;
                    case 139:
                        this.state = 94;
                        // Pack loop head: body 93, exit to the subfamilies step 94.
                        if (index233 < groupLen233) {
                            this.state = 93;
                            _colquery_12 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group233.Get(index233));
                        }
                        continue;
                    case 140:
                        this.state = 139;
                        index233++;
                        continue;
                    case 141:
                        this.state = 98;
                        // Subfamily loop head: body 97, exit to the invoice-groups step 98.
                        if (index249 < groupLen249) {
                            this.state = 97;
                            _colquery_13 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group249.Get(index249));
                        }
                        continue;
                    case 142:
                        this.state = 141;
                        index249++;
                        continue;
                    case 143:
                        this.state = 102;
                        // Invoice-group loop head: body 101, exit to the banks step 102.
                        if (index261 < groupLen261) {
                            this.state = 101;
                            _colquery_14 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group261.Get(index261));
                        }
                        continue;
                    case 144:
                        this.state = 143;
                        index261++;
                        continue;
                    case 145:
                        this.state = 106;
                        // Bank loop head: body 105, exit to the terms step 106.
                        if (index273 < groupLen273) {
                            this.state = 105;
                            _colquery_15 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group273.Get(index273));
                        }
                        continue;
                    case 146:
                        this.state = 145;
                        index273++;
                        continue;
                    case 147:
                        this.state = 110;
                        // Terms loop head: body 109. The exit at 110 goes back to the root loop.
                        if (index285 < groupLen285) {
                            this.state = 109;
                            _colquery_16 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group285.Get(index285));
                        }
                        continue;
                    case 148:
                        this.state = 147;
                        index285++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
}
    /**
     * _subfamilias and _marcas are filled by ResumableSub_tablas. _apipath below comes from the
     * apipath preference and is the upload endpoint path.
     */
    public static List _subfamilias, _marcas, tarifasCliente, _modospago, modosBanco;
    public static String _apipath = "";

    // Uploads the photo taken into the shared folder to the server and reports the result to the caller.
    public static class ResumableSub_subeimagen extends BA.ResumableSub {
        String _numdoc = "";
        String _nombrefichero = "";
        String _carpeta = "";
        List _imagens = null;
        httpjob._multipartfiledata _fd = null;
        String _sizefile = "";
        String _stringpost = "";
        httpjob _j = null;
        String _mensajeerror = "";
        starter parent;
        Object _vcallback;
        Object[] _args;

        public ResumableSub_subeimagen(starter parent, Object _vcallback, Object[] _args) {
            this.parent = parent;
            this._vcallback = _vcallback;
            this._args = _args;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // The switch has no code after it, so "if (true) break" only ends this state, and the
            // loop reads the next one. Only return leaves resume.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        codigo._logmessage(starter.processBA,"starter_subeimagen");
                        // The three arguments are read by position from the array the outer sub
                        // received.
                        _numdoc = BA.ObjectToString(_args[0]);
                        _nombrefichero = BA.ObjectToString(_args[1]);
                        _carpeta = BA.ObjectToString(_args[2]);
                        if (true) break;

                    case 1:
                        state = 49;
                        // Without a photo in the shared folder, the sub goes straight to its end.
                        // No upload is made and up_sendfile is not called.
                        if (File.Exists(starter._fileprovider._sharedfolder,"foto.jpg")) { 
                            state = 3;
                        }
                        if (true) break;

                    case 3:
                        state = 4;
                        // The photo is copied under the requested name into the internal folder,
                        // and the upload reads it from there.
                        File.Copy(starter._fileprovider._sharedfolder,"foto.jpg",File.getDirInternal(),_nombrefichero);
                        _imagens = new List();
                        _imagens.Initialize();
                        _fd = new httpjob._multipartfiledata();
                        _fd.Initialize();
                        // The server receives the file under the form field "archivo1", as
                        // image/jpeg.
                        _fd.KeyName = "archivo1";
                        _fd.Dir = File.getDirInternal();
                        _fd.FileName = _nombrefichero;
                        _fd.ContentType = "image/jpeg";
                        _imagens.Add((Object)(_fd));
                        // The file size is sent as decimal text of the byte count.
                        _sizefile = BA.NumberToString(File.Size(File.getDirInternal(),_nombrefichero));
                        _stringpost = "https://"+starter._serverhost+starter._apipath;
                        _j = new httpjob();
                        _j._initialize(starter.processBA,"",starter.getObject());
                        // Every form field is passed through _encode before posting, including
                        // the token and the user URL, so the server receives each value in that
                        // encoded form.
                        _j._postmultipart(_stringpost,Common.createMap(new Object[] {(Object)("sizefile"),(Object)(parent.mostCurrent._codigo._encode(starter.processBA,_sizefile)),(Object)("tokenpost"),(Object)(parent.mostCurrent._codigo._encode(starter.processBA,starter._token)),(Object)("user_url"),(Object)(parent.mostCurrent._codigo._encode(starter.processBA,starter._user_url)),(Object)("numdoc"),(Object)(parent.mostCurrent._codigo._encode(starter.processBA,_numdoc)),(Object)("nombrefichero"),(Object)(parent.mostCurrent._codigo._encode(starter.processBA,_nombrefichero)),(Object)("carpeta"),(Object)(parent.mostCurrent._codigo._encode(starter.processBA,_carpeta))}),_imagens);
                        OkHttpClientWrapper.OkHttpRequest request = _j._getrequest();
                        // The Authorization header is built from _apiuser and _authpassword joined
                        // by a colon and encoded with _encode; the same credentials are also
                        // set on the job itself.
                        request.SetHeader("Authorization","Basic "+parent.mostCurrent._codigo._encode(starter.processBA,starter._apiuser+":"+starter._authpassword));
                        _j._username = starter._apiuser;
                        _j._password = starter._authpassword;
                        // The timeout is taken from starter._timeout when the upload starts, so a
                        // later change does not affect a request already sent.
                        _j._getrequest().setTimeout(starter._timeout);
                        // resumes in state 50 once the job is done
                        Common.WaitFor("jobdone", starter.processBA, this, _j);
                        this.state = 50;
                        return;

                    case 4:
                        state = 48;
                        // A successful job deletes both the shared photo and its internal copy. A
                        // failed job keeps both files and reports an error.
                        if (_j._success) { 
                            state = 6;
                        }else {
                            state = 43;
                        }
                        if (true) break;

                    case 6:
                        state = 7;
                        if (true) break;

                    case 7:
                        state = 12;
                        if (File.Exists(starter._fileprovider._sharedfolder,"foto.jpg")) { 
                            state = 9;
                        }
                        if (true) break;

                    case 9:
                        state = 12;
                        File.Delete(starter._fileprovider._sharedfolder,"foto.jpg");
                        if (true) break;

                    case 12:
                        state = 13;
                        if (true) break;

                    case 13:
                        state = 18;
                        if (File.Exists(File.getDirInternal(),_nombrefichero)) { 
                            state = 15;
                        }
                        if (true) break;

                    case 15:
                        state = 18;
                        File.Delete(File.getDirInternal(),_nombrefichero);
                        if (true) break;

                    case 18:
                        state = 19;
                        if (true) break;

                    case 19:
                        state = 30;
                        // The upload counts as accepted only when the body is exactly "success".
                        // Any other body is trimmed and shown, or a generic error is shown if it
                        // is empty.
                        if (_j._getstring().equals("success")) { 
                            state = 21;
                        }else {
                            state = 23;
                        }
                        if (true) break;

                    case 21:
                        state = 30;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(starter.processBA,"Fichero Añadido Correctamente")),false);
                        if (true) break;

                    case 23:
                        state = 24;
                        _mensajeerror = _j._getstring().trim();
                        if (true) break;

                    case 24:
                        state = 29;
                        if ((_mensajeerror.equals("") == false)) { 
                            state = 26;
                        }else {
                            state = 28;
                        }
                        if (true) break;

                    case 26:
                        state = 29;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(starter.processBA,_mensajeerror)),true);
                        if (true) break;

                    case 28:
                        state = 29;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(starter.processBA,"Error al subir el fichero")),true);
                        if (true) break;

                    case 29:
                        state = 30;
                        if (true) break;

                    case 30:
                        state = 41;
                        // The callback is optional. up_sendfile is called only when the target
                        // defines it, and it runs after the current event through CallSubDelayed2.
                        if (Common.SubExists(starter.processBA,_vcallback,"up_sendfile")) { 
                            state = 32;
                        }
                        if (true) break;

                    case 32:
                        state = 33;
                        if (true) break;

                    case 33:
                        state = 40;
                        // The callback's flag repeats the body check: true only for "success".
                        if (_j._getstring().equals("success")) { 
                            state = 35;
                        }else {
                            state = 37;
                        }
                        if (true) break;

                    case 35:
                        state = 40;
                        Common.CallSubDelayed2(starter.processBA,_vcallback,"up_sendfile",(Object)(Common.True));
                        if (true) break;

                    case 37:
                        state = 40;
                        Common.CallSubDelayed2(starter.processBA,_vcallback,"up_sendfile",(Object)(Common.False));
                        if (true) break;

                    case 40:
                        state = 41;
                        if (true) break;

                    case 41:
                        state = 48;
                        if (true) break;

                    case 43:
                        state = 44;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(starter.processBA,"Error al subir el fichero")),true);
                        if (true) break;

                    case 44:
                        state = 47;
                        if (Common.SubExists(starter.processBA,_vcallback,"up_sendfile")) { 
                            state = 46;
                        }
                        if (true) break;

                    case 46:
                        state = 47;
                        Common.CallSubDelayed2(starter.processBA,_vcallback,"up_sendfile",(Object)(Common.False));
                        if (true) break;

                    case 47:
                        state = 48;
                        if (true) break;

                    case 48:
                        state = 49;
                        // Both the success and the failure path release the job here.
                        _j._release();
                        if (true) break;

                    case 49:
                        state = -1;
                        if (true) break;

                    case 50:
                        this.state = 4;
                        // The finished job comes back in result[0] and replaces the local
                        // reference before the success test in state 4.
                        _j = (httpjob) result[0];
                        if (true) break;
                }
            }
        }
    }
    /**
     * When this is true, ResumableSub_reloadapp schedules a restart and sets it back to false.
     */
    public static boolean _reloadpending;
    public static String host = "";

    /**
     * Sends the crash report. The job result is not checked, and both the success path and the
     * exception path end in state 6, which exits the app.
     */
    public static class ResumableSub_SendLogs extends BA.ResumableSub {
        public ResumableSub_SendLogs(starter parent, String stackTrace) {
            this.parent = parent;
            this._stacktrace = stackTrace;
        }
        starter parent;
        String _stacktrace;
        String _dbname = "";
        String _email = "";
        String _version = "";
        String _device_id = "";
        String _dbuser_id = "";
        String _error = "";
        StringUtils _su = null;
        httpjob _j = null;
        String _cadena = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    // The inner loop runs the states. An exception leaves it for the catch below,
                    // which jumps to catchState and starts the loop again.
                    while (true) {
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 6;
                                catchState = 5;
                                this.state = 3;
                                continue;
                            case 3:
                                // Posts the stack trace and log history to the server
                                this.state = 6;
                                catchState = 5;
                                // Account values are read from the preferences, not from the
                                // static fields, so the report uses whatever was stored last.
                                this._dbname = starter._preferencemanager.GetString("basededatos");
                                this._email = starter._preferencemanager.GetString("usuario");
                                this._version = Common.Application.getVersionName();
                                this._device_id = starter._preferencemanager.GetString("deviceID");
                                this._dbuser_id = starter._preferencemanager.GetString("db_user_id");
                                // The report is the stack trace, a separator line, and then the
                                // collected log history.
                                this._error = _stacktrace + "\n---------------------- HISTORICO LOG ---------------------\n\n" + BA.ObjectToString(starter._loghistory);
                                _su = new StringUtils();
                                _j = new httpjob();
                                _j._initialize(starter.processBA, "", starter.getObject());
                                // Every form field is URL encoded, so a value containing '+', '&' or
                                // '=' reaches the server as it is.
                                this._cadena = "dbname=" + _su.EncodeUrl(_dbname, "UTF8") + "&email=" + _su.EncodeUrl(_email, "UTF8") + "&version=" + _su.EncodeUrl(_version, "UTF8") + "&device_id=" + _su.EncodeUrl(_device_id, "UTF8") + "&dbuser_id=" + _su.EncodeUrl(_dbuser_id, "UTF8");
                                // The error text is passed through _cleantext before UTF-8 URL
                                // encoding; this depends on starter.mostCurrent and its _codigo
                                // being set, otherwise the failure lands in state 5.
                                this._cadena = _cadena + "&error=" + _su.EncodeUrl(starter.mostCurrent._codigo._cleantext(starter.processBA, _error, ""), "UTF8");
                                // The form is sent as UTF-8 bytes to insert_error.php on the
                                // account's host.
                                _j._postbytes("https://" + starter._serverhost + "/insert_error.php", _cadena.getBytes("UTF8"));
                                // Authorization is set by hand as Basic
                                // base64(_apiuser:_authpassword), and the same credentials are also
                                // copied onto the job.
                                _j._getrequest().SetHeader("Authorization", "Basic " + starter.mostCurrent._codigo._encode(starter.processBA, starter._apiuser + ":" + starter._authpassword));
                                _j._username = starter._apiuser;
                                _j._password = starter._authpassword;
                                // Uses the shared timeout of 30000 ms.
                                _j._getrequest().setTimeout(starter._timeout);
                                Common.WaitFor("jobdone", starter.processBA, this, _j);
                                this.state = 7;
                                return;
                            case 5:
                                this.state = 6;
                                catchState = 0;
                                // Any failure while building or sending the report is only logged.
                                // State 6 still exits the app.
                                starter.mostCurrent._codigo._logmessage(starter.processBA, BA.ObjectToString(Common.LastException(starter.processBA)));
                                continue;
                            case 6:
                                this.state = -1;
                                catchState = 0;
                                Common.ExitApplication();
                                continue;
                            case 7:
                                this.state = 6;
                                _j = (httpjob) result[0];
                                _j._release();
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means that no try block is active, so the exception goes to the
                    // caller. Otherwise it is recorded for LastException and the loop resumes at
                    // the catch state.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    starter.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Schedules the appreload receiver and exits the app, optionally after a toast.
     */
    public static class ResumableSub_reloadapp extends BA.ResumableSub {
        public ResumableSub_reloadapp(starter parent, String mensaje) {
            this.parent = parent;
            this._mensaje = mensaje;
        }
        starter parent;
        String _mensaje;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 14;
                                catchState = 13;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                catchState = 13;
                                continue;
                            case 4:
                                this.state = 11;
                                // When _reloadpending is false nothing is scheduled, no message is
                                // shown and the app does not exit; the sub just ends.
                                if (starter._reloadpending) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                // Schedules the app to be restarted shortly
                                this.state = 7;
                                starter.mostCurrent._codigo._logmessage(starter.processBA, "Reload");
                                // Stores appreload=true before the alarm is set.
                                starter._preferencemanager.SetBoolean("appreload", true);
                                // Fires the appreload receiver 3500 ms from now, with the wake-up
                                // flag set. With a message, the app exits after about 1500 ms, so
                                // the receiver runs about 2 seconds after the exit.
                                Common.StartReceiverAt(starter.processBA, starter.mostCurrent._appreload.getObject(), DateTime.getNow() + 3500L, true);
                                starter._reloadpending = false;
                                continue;
                            case 7:
                                this.state = 10;
                                // An empty message skips the toast and the sleep and goes straight
                                // to the exit.
                                if (!_mensaje.equals("")) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                this.state = 10;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(_mensaje), true);
                                // The toast stays up for 1500 ms before the app exits. State 15
                                // then leads to the exit in state 10.
                                Common.Sleep(starter.processBA, this, 1500);
                                this.state = 15;
                                return;
                            case 10:
                                this.state = 11;
                                Common.ExitApplication();
                                continue;
                            case 11:
                                this.state = 14;
                                continue;
                            case 13:
                                this.state = 14;
                                catchState = 0;
                                // An error is logged and the sub ends without exiting the app.
                                starter.mostCurrent._codigo._logmessage(starter.processBA, BA.ObjectToString(Common.LastException(starter.processBA)));
                                continue;
                            case 14:
                                this.state = -1;
                                catchState = 0;
                                continue;
                            case 15:
                                this.state = 10;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    starter.processBA.setLastException(e);
                }
            }
        }
    }


	/**
	 * Prepares a Bluetooth print: it turns Bluetooth on if needed, checks the subscription,
	 * reconnects the printer driver and connects to the given address. The actual printing happens
	 * later in the Printer1_Connected event.
	 */
	public static class ResumableSub_PrintBluetooth extends BA.ResumableSub {

		//variables for the task
		starter parent;
		String _macaddress;
		Object _actividad;

		public ResumableSub_PrintBluetooth(starter parent, Object _actividad,
				String _macaddress) {

			//assign value
			this.parent = parent;
			this._actividad = _actividad;
			this._macaddress = _macaddress;

		}

		//main routine (resumable sub)
		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					// The states run in the inner loop. An exception jumps to catchState through
					// the catch below.
					while (true) {
						// Continue execution from last saved point (the last executed Wait)
						switch (state) {
						case -1:
							// if (state == -1), then return
							return;
						case 0:
							// if (state == 0), then move into start
							state = 1;
							break;
						case 1:
							//if
							this.state = 4;
							if (starter._usetestprinter) {
								this.state = 3;
							}
							break;
						case 3:
							// fixed printer address used in test mode
							this.state = 4;
							_macaddress = "00:19:5D:25:E6:12";
							break;
						case 4:
							this.state = 5;
							// Stored before any check, so the printer events and the early exits
							// below can call back this activity.
							starter._activityref = _actividad;
							break;
						case 5:
							//try
							this.state = 18;
							this.catchState = 17;
							this.state = 7;
							break;
						case 7:
							this.state = 8;
							this.catchState = 17;
							// Errors from here until state 18 are caught in state 17, logged, and
							// followed by the subscription check.
							starter._bluetoothadmin.Initialize(starter.processBA,
									"btAdmin1");
							break;
						case 8:
							//if
							this.state = 15;
							if (starter._bluetoothadmin.IsInitialized()
									&& !starter._bluetoothadmin.IsEnabled()) {
								this.state = 10;
							}
							break;
						case 10:
							this.state = 11;
							// Enabling takes time, so this request clears the header, tells the
							// activity the print ended unsuccessfully, and stops in state 14.
							starter._bluetoothadmin.Enable();
							starter._headerticket = "";
							Common.ToastMessageShow(
									BA.ObjectToCharSequence(starter.mostCurrent._tt
											._translate(starter.processBA,
													"Habilitando Bluetooth, espere")
											+ "..."), true);
							break;
						case 11:
							//if
							this.state = 14;
							if (Common.SubExists(starter.processBA,
									starter._activityref, "BTPrint_Terminated")) {
								this.state = 13;
							}
							break;
						case 13:
							this.state = 14;
							Common.CallSubNew2(starter.processBA,
									starter._activityref, "BTPrint_Terminated",
									false);
							break;
						case 14:
							this.state = 15;
							// Returning with no wait registered ends this sub. No print happens
							// for this request.
							return;
						case 15:
							this.state = 18;
							break;
						case 17:
							this.state = 18;
							this.catchState = 0;
							starter.mostCurrent._codigo._logmessage(starter.processBA,
									BA.ObjectToString(Common
											.LastException(starter.processBA)));
							break;
						case 18:
							//if
							this.state = 27;
							this.catchState = 0;
							// An inactive subscription stops the print at state 26, whether or not
							// the account screen is opened.
							if (!starter.mostCurrent._codigo
									._checksuscripcion_isactive(starter.processBA)) {
								this.state = 20;
							}
							break;
						case 20:
							this.state = 21;
							break;
						case 21:
							//if
							this.state = 26;
							// The account screen opens only when the value from
							// _nulltodefault(db_user_id, 1) equals 1.
							if (1.0 == BA.ObjectToNumber(starter.mostCurrent._codigo
									._nulltodefault(starter.processBA,
											Integer.valueOf(starter._db_user_id),
											Integer.valueOf(1)))) {
								this.state = 23;
							}
							break;
						case 23:
							this.state = 26;
							Common.StartActivity(starter.processBA,
									starter.mostCurrent._infocuenta.getObject());
							break;
						case 26:
							this.state = 27;
							// As at 3400, this return ends the sub with nothing printed.
							return;
						case 27:
							this.state = 28;
							starter.mostCurrent._codigo._logmessage(starter.processBA,
									"Starter_Print_WriteString");
							break;
						case 28:
							//if
							this.state = 31;
							// A driver that is still connected from an earlier print is
							// disconnected first, and given 1000 ms before it is initialized
							// again.
							if (starter._escposprinter.IsInitialized()
									&& starter._escposprinter._isconnected()) {
								this.state = 30;
							}
							break;
						case 30:
							this.state = 31;
							starter.mostCurrent._codigo._logmessage(starter.processBA,
									"Starter_IMPRIMIR_DESCONECTANDO...");
							starter._escposprinter._disconnect();
							Common.Sleep(starter.processBA, this, 1000);
							this.state = 46;
							return;
						case 31:
							this.state = 32;
							// Initializes the driver with the event prefix "Printer1", so its
							// connect result arrives in _printer1_connected.
							starter._escposprinter._initialize(starter.processBA, starter
									.getObject(), "Printer1");
							break;
						case 32:
							//if
							this.state = 45;
							// No printer found: a toast is shown and the activity is told the
							// print failed. A printer found but not connected gets a connect call.
							// A printer found and already connected gets no call here.
							if (!starter._escposprinter._isfound()) {
								this.state = 34;
							} else if (!starter._escposprinter._isconnected()) {
								this.state = 44;
							}
							break;
						case 34:
							this.state = 35;
							Common.ToastMessageShow(
									BA.ObjectToCharSequence(starter.mostCurrent._tt
											._translate(
													starter.processBA,
													"Habilite Bluetooth y conecte una impresora Bluetooth")),
									true);
							break;
						case 35:
							//if
							this.state = 42;
							if (!Common.IsPaused(starter.processBA,
									starter._activityref)) {
								this.state = 37;
							}
							break;
						case 37:
							this.state = 38;
							break;
						case 38:
							//if
							this.state = 41;
							if (Common.SubExists(starter.processBA,
									starter._activityref, "BTPrint_Terminated")) {
								this.state = 40;
							}
							break;
						case 40:
							this.state = 41;
							Common.CallSubNew2(starter.processBA,
									starter._activityref, "BTPrint_Terminated",
									false);
							break;
						case 41:
							this.state = 42;
							break;
						case 42:
							this.state = 45;
							break;
						case 44:
							this.state = 45;
							// Uses the test address when _usetestprinter was set at the start of
							// the job.
							starter._escposprinter._connect(_macaddress);
							break;
						case 45:
							this.state = -1;
							break;
						case 46:
							// resumed after the sleep
							this.state = 31;
							// After the sleep the driver is initialized again in state 31.
							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					starter.processBA.setLastException(e);
				}
			}
		}
	}
	// when set, printing goes to a fixed printer address
	public static boolean _usetestprinter;
        /**
         * Not used by the code of this class.
         */
        public static String serverDomain = "";

    // Stores the current GPS position and time on the given document row.
    public static class ResumableSub_gpsfirma extends BA.ResumableSub {
        public ResumableSub_gpsfirma(com.lorlanix.starter parent,String _tabla,String _id_doc) {
            this.parent = parent;
            this._tabla = _tabla;
            this._id_doc = _id_doc;
        }
        com.lorlanix.starter parent;
        String _tabla ;
        String _id_doc ;
        String _datetimenow = "";
        String _sql_inserta_gps = "";
        mysqlphp _mysqlPhp = null;
        boolean _success = false;
        List _root = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Runs the UPDATE and returns to wait, then stores the result when resumed. Nothing checks
    // that result.
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_datetimenow = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_datetimenow = _datetimenow+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The table name is made plural with an "s". For example _tabla "quote" gives "UPDATE fi_quotes
// ... WHERE quote_id='...'", with the position and a date-time in the yyyy-MM-dd HH:mm:ss format.
_sql_inserta_gps = " UPDATE fi_"+_tabla+"s SET gps_locate='"+starter._gpsposition+"', gps_datetime='"+_datetimenow+"' WHERE "+_tabla+"_id='"+_id_doc+"'; ";
_mysqlPhp = new mysqlphp();
_mysqlPhp._initialize(processBA,starter.getObject(),(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null))),new String[]{_sql_inserta_gps},starter._dbname,anywheresoftware.b4a.keywords.Common.False);
_mysqlPhp._query();
// Resumes in state 1 once the query has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("query_finish", processBA, this, (Object)(_mysqlPhp));
this.state = 1;
return;
case 1:
this.state = -1;
// The result is stored and the sub ends.
_success = (Boolean) result[0];
_root = (List) result[1];
if (true) break;

            }
        }
    }
;
   }

    // Posts an HTML e-mail to the server mailer and, on success, checks the message key.
    public static class ResumableSub_enviar_email_html extends BA.ResumableSub {
        public ResumableSub_enviar_email_html(com.lorlanix.starter parent,String _txt,String _urladjuntos,String _database) {
            this.parent = parent;
            this._txt = _txt;
            this._urladjuntos = _urladjuntos;
            this._database = _database;
        }
        com.lorlanix.starter parent;
        String _txt ;
        String _urladjuntos ;
        String _database ;
        String _mensaje_key = "";
        httpjob _job = null;
        String _stringpost = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Sends the e-mail through the mailer endpoint. On success it starts
    // ResumableSub_comprueba_mensaje_key with the same key to show the server's message.
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
// The message key is generated from the current time in milliseconds. The same key later finds
// this message in fi_mensajes.
_mensaje_key = starter.mostCurrent._codigo._generatemessagekey(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
// Each value is percent encoded as a form value (the Base64 ones after their encoding).
_stringpost = "from="+codigo._urlencode(processBA,starter._prt_user_email)+"&to="+codigo._urlencode(processBA,starter.mostCurrent._downloadservice.recipient)+"&cco="+codigo._urlencode(processBA,starter._articles)+"&subject= "+codigo._urlencode(processBA,starter.mostCurrent._downloadservice.tempPath)+"&messagebase64="+codigo._urlencode(processBA,starter.mostCurrent._codigo._encode(processBA,_txt))+"&mensaje_key="+_mensaje_key+"&db_user_id="+BA.NumberToString(starter._db_user_id)+"&database="+codigo._urlencode(processBA,_database)+"&iddocument="+codigo._urlencode(processBA,starter.mostCurrent._main._result_id_from_listview)+"&urllink="+codigo._urlencode(processBA,starter.mostCurrent._codigo._encode(processBA,starter.mostCurrent._downloadservice.downloadUrl))+"&urladjuntos="+codigo._urlencode(processBA,starter.mostCurrent._codigo._encode(processBA,_urladjuntos));
// The recipient, the subject and the link are read from fields of the download service.
_job._poststring("https://"+starter._serverhost+"/mailer/sendmailandroid",_stringpost);
// Resumes in state 5 once the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 5;
return;
case 5:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// A failed job only releases the job. No toast is shown and no message check follows.
if (_job._success) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent._tt._translate(processBA,"Enviando email... espere por favor")),anywheresoftware.b4a.keywords.Common.False);
// CallSubNew3 starts the check right away, and the check sleeps 3000 ms before it queries. The
// empty second argument makes it show the server's text.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,starter.getObject(),"comprueba_mensaje_key",_mensaje_key,"");
_mensaje_key = "";
 if (true) break;

case 4:
this.state = -1;
// Reached on both paths, so the job is always released.
_job._release();
if (true) break;

            }
        }
    }
;
   }

    // Downloads the profile image and stores it in the internal folder.
    public static class ResumableSub_DownloadProfileImage extends BA.ResumableSub {
        public ResumableSub_DownloadProfileImage(com.lorlanix.starter parent,String _link) {
            this.parent = parent;
            this._link = _link;
        }
        com.lorlanix.starter parent;
        String _link ;
        httpjob _job = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpprofile = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Downloads the profile image. An existing file is deleted first, so a failed download leaves
    // no profile image at all.
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
if (true) break;

    case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profileimage.jpg")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profileimage.jpg");
 if (true) break;

case 6:
this.state = 7;
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job._download(_link);
// Gives up after 5000 ms, shorter than the shared 30000 ms timeout.
_job._getrequest().setTimeout((int) (5000));
// Resumes in state 15 once the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 15;
return;
case 15:
this.state = 7;
_job = (httpjob) result[0];
if (true) break;

case 7:
this.state = 14;
if (_job._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_bmpprofile = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpprofile = _job._getbitmap();
 if (true) break;

case 10:
this.state = 13;
// The bitmap is saved only when it decoded. It is written as JPEG at quality 95.
if (_bmpprofile.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
starter.mostCurrent._codigo._savebitmaptofile(processBA,_bmpprofile,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profileimage.jpg",(int) (95));
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
_job._release();
if (true) break;

            }
        }
    }
;
   }

    // Downloads the QR image for the given code and stores it in the internal folder.
    public static class ResumableSub_DownloadQRImage extends BA.ResumableSub {
        public ResumableSub_DownloadQRImage(com.lorlanix.starter parent,String _linkb64) {
            this.parent = parent;
            this._linkb64 = _linkb64;
        }
        com.lorlanix.starter parent;
        String _linkb64 ;
        httpjob _job = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpprofile = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    // Same flow as the profile image, but the file is qr.jpg, the quality is 60, and the file name
    // is recorded afterwards.
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
if (true) break;

    case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qr.jpg")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qr.jpg");
 if (true) break;

case 6:
this.state = 7;
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
// The code is appended to the QR service URL without further encoding, so the caller passes it
// ready for a query string.
_job._download("https://qr.service.example/phpqrcode/showqr.php?codeqr="+_linkb64);
_job._getrequest().setTimeout((int) (5000));
// Resumes in state 15 once the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 15;
return;
case 15:
this.state = 7;
_job = (httpjob) result[0];
if (true) break;

case 7:
this.state = 14;
if (_job._success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_bmpprofile = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpprofile = _job._getbitmap();
 if (true) break;

case 10:
this.state = 13;
if (_bmpprofile.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
starter.mostCurrent._codigo._savebitmaptofile(processBA,_bmpprofile,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qr.jpg",(int) (60));
 if (true) break;

case 13:
this.state = 14;
// This runs after any successful job, even when no bitmap was saved.
starter._qrimagefile = "qr.jpg";
 if (true) break;

case 14:
this.state = -1;
_job._release();
if (true) break;

            }
        }
    }
;
   }

    // Downloaded bitmaps, keyed by their link
    public static Map _bitmapcache;

    /**
     * Loads each ImageView's image from the cache or by downloading it, one link after another. A
     * failed download leaves that view as it was.
     */
    public static class ResumableSub_DownloadMapimages extends BA.ResumableSub {
        public ResumableSub_DownloadMapimages(com.lorlanix.starter parent, anywheresoftware.b4a.objects.collections.Map _imageviewsmap) {
            this.parent = parent;
            this._imageviewsmap = _imageviewsmap;
        }
        com.lorlanix.starter parent;
        anywheresoftware.b4a.objects.collections.Map _imageviewsmap;
        int limit1;
        int step1;
        int _i = 0;
        String _link = "";
        ImageViewWrapper _iv = null;
        httpjob _job = null;
        CanvasWrapper.BitmapWrapper _bmp = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                // for i = 0 to imageviewsmap.Size - 1
                                this.state = 20;
                                step1 = 1;
                                // An empty map gives a limit of -1, so the loop body never runs.
                                limit1 = _imageviewsmap.getSize() - 1;
                                _i = 0;
                                this.state = 21;
                                continue;
                            case 3:
                                this.state = 4;
                                // The map's value is the link and its key is the ImageView, read
                                // by the same index _i.
                                _link = BA.ObjectToString(_imageviewsmap.GetValueAt(_i));
                                continue;
                            case 4:
                                // cached bitmaps are reused, others are downloaded
                                this.state = 19;
                                if (starter._bitmapcache.ContainsKey(_link)) {
                                    this.state = 6;
                                } else {
                                    this.state = 8;
                                }
                                continue;
                            case 6:
                                this.state = 19;
                                _iv = new ImageViewWrapper();
                                _iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                                        (ImageView) _imageviewsmap.GetKeyAt(_i));
                                // A cached bitmap is set as the view's background with no
                                // resizing.
                                _iv.SetBackgroundImageNew((Bitmap) starter._bitmapcache.Get(_link));
                                continue;
                            case 8:
                                this.state = 9;
                                _job = new httpjob();
                                _job._initialize(starter.processBA, "", starter.getObject());
                                _job._download(_link);
                                Common.WaitFor("jobdone", starter.processBA, this, _job);
                                this.state = 23;
                                return;
                            case 9:
                                this.state = 18;
                                if (_job._success) {
                                    this.state = 11;
                                }
                                continue;
                            case 11:
                                this.state = 12;
                                continue;
                            case 12:
                                this.state = 17;
                                this.catchState = 16;
                                this.state = 14;
                                continue;
                            case 14:
                                this.state = 17;
                                this.catchState = 16;
                                _bmp = new CanvasWrapper.BitmapWrapper();
                                // The bitmap is decoded with both sizes at 170 dip and false as
                                // the third argument, and it is this decoded version that goes
                                // into the cache. A later loader using the same link gets it at
                                // that size.
                                _bmp = _job._getbitmap(Common.DipToCurrent(170), Common.DipToCurrent(170), false);
                                starter._bitmapcache.Put(_link, _bmp.getObject());
                                _iv = new ImageViewWrapper();
                                _iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                                        (ImageView) _imageviewsmap.GetKeyAt(_i));
                                _iv.SetBackgroundImageNew(_bmp.getObject());
                                continue;
                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                // A decode failure is logged and the loop moves on to the next
                                // view.
                                mostCurrent._codigo._logerror(processBA, "Starter_DownloadMapimages: Error job.GetBitmap");
                                mostCurrent._codigo._logerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
                                continue;
                            case 17:
                                this.state = 18;
                                this.catchState = 0;
                                continue;
                            case 18:
                                this.state = 19;
                                _job._release();
                                continue;
                            case 19:
                                this.state = 22;
                                continue;
                            case 20:
                                this.state = -1;
                                continue;
                            case 21:
                                this.state = 20;
                                if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) {
                                    this.state = 3;
                                }
                                continue;
                            case 22:
                                this.state = 21;
                                _i = _i + step1;
                                continue;
                            case 23:
                                this.state = 9;
                                _job = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Puts the image for a link on a button, stretched to the button's size, and makes the button
     * visible. A failed download leaves the button unchanged.
     */
    public static class ResumableSub_DownloadimageButton extends BA.ResumableSub {
        public ResumableSub_DownloadimageButton(com.lorlanix.starter parent, String _link, anywheresoftware.b4a.objects.ButtonWrapper _but) {
            this.parent = parent;
            this._link = _link;
            this._but = _but;
        }
        com.lorlanix.starter parent;
        String _link;
        ButtonWrapper _but;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;
        httpjob _job = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 16;
                                if (starter._bitmapcache.ContainsKey(_link)) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 5;
                                continue;
                            case 3:
                                this.state = 16;
                                _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) starter._bitmapcache.Get(_link));
                                // Resize keeps the aspect ratio, so the bitmap fits inside the
                                // button's width and height. Gravity FILL then stretches the
                                // background to the full button.
                                _but.SetBackgroundImageNew(_bmp.Resize(_but.getWidth(), _but.getHeight(), true).getObject());
                                _but.setGravity(Gravity.FILL);
                                _but.setVisible(true);
                                continue;
                            case 5:
                                this.state = 6;
                                _job = new httpjob();
                                _job._initialize(starter.processBA, "", starter.getObject());
                                _job._download(_link);
                                Common.WaitFor("jobdone", starter.processBA, this, _job);
                                this.state = 17;
                                return;
                            case 6:
                                this.state = 15;
                                if (_job._success) {
                                    this.state = 8;
                                }
                                continue;
                            case 8:
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 14;
                                this.catchState = 13;
                                this.state = 11;
                                continue;
                            case 11:
                                this.state = 14;
                                this.catchState = 13;
                                _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) _job._getbitmap().getObject());
                                // The full-size bitmap is cached, and only the copy shown on the
                                // button is resized.
                                starter._bitmapcache.Put(_link, _bmp.getObject());
                                _but.SetBackgroundImageNew(_bmp.Resize(_but.getWidth(), _but.getHeight(), true).getObject());
                                _but.setGravity(Gravity.FILL);
                                _but.setVisible(true);
                                continue;
                            case 13:
                                this.state = 14;
                                this.catchState = 0;
                                mostCurrent._codigo._logerror(processBA, "Starter_DownloadimageButton: Error job.GetBitmap");
                                mostCurrent._codigo._logerror(processBA, BA.ObjectToString(Common.LastException(processBA)));
                                continue;
                            case 14:
                                this.state = 15;
                                this.catchState = 0;
                                continue;
                            case 15:
                                this.state = 16;
                                _job._release();
                                continue;
                            case 16:
                                this.state = -1;
                                continue;
                            case 17:
                                this.state = 6;
                                _job = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

	/**
	 * Credentials read in _service_create. Each authenticated request joins them as
	 * "user:password" for its Basic header.
	 */
	public static String _authpassword = "";
	public static String _apiuser = "";
	public static String _password = "";
	// "-1" shows the tariff prices as stored (infocuenta); any other value adds their VAT.
	public static String _codehelper = "";

public static class ResumableSub_Downloadimage extends BA.ResumableSub {
public ResumableSub_Downloadimage(com.lorlanix.starter parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
com.lorlanix.starter parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
httpjob _job = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Shows the image for a link in an ImageView, from the cache or by downloading it. Unlike the
    // fit variant, no placeholder is shown while the download runs.
    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 32;
// A cached link is shown at once and the sub ends without a network call.
if (parent._bitmapcache.ContainsKey((Object)(_link))) { 
this.state = 3;
;}
else {
this.state = 11;
}if (true) break;

case 3:
//C
this.state = 4;
 // bitmap already in the cache
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(parent._bitmapcache.Get((Object)(_link)))));
if (true) break;

case 4:
//if
this.state = 9;
if (_bmp.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
parent.mostCurrent._codigo._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 9:
//C
this.state = 32;
if (true) break;

case 11:
//C
this.state = 12;
 // download the bitmap and wait for the job to finish
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job._download(_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 33;
return;
case 33:
//C
this.state = 12;
_job = (httpjob) result[0];
if (true) break;

case 12:
//if
this.state = 31;
if (_job._success) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//try
this.state = 30;
this.catchState = 29;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 18;
this.catchState = 29;
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_job._getbitmap().getObject())));
if (true) break;

case 18:
//if
this.state = 27;
if (_bmp.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
// Cached before the view is checked, so the bitmap stays available for later calls even if the
// view is gone.
parent._bitmapcache.Put((Object)(_link),(Object)(_bmp.getObject()));
if (true) break;

case 21:
//if
this.state = 26;
// Shown only when the view wrapper is still initialized once the download has finished.
if (_imageview.IsInitialized()) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 26;
parent.mostCurrent._codigo._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 26:
//C
this.state = 27;
;
if (true) break;

case 27:
//C
this.state = 30;
;
 if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
parent.mostCurrent._codigo._logmessage(parent.processBA,"Starter_downloadimage: Error job.GetBitmap");
parent.mostCurrent._codigo._logmessage(parent.processBA,BA.ObjectToString(Common.LastException(parent.processBA)));
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 0;
;
 if (true) break;

case 31:
//C
this.state = 32;
// The job is released whether or not the bitmap decoded.
_job._release();
 if (true) break;

case 32:
//C
this.state = -1;
;
if (true) break;
            }
        }
    catch (Exception e) {
if (catchState == 0) throw e;
this.state = catchState;
processBA.setLastException(e);
}
    }
}
}
public static class ResumableSub_DownloadFitimageSecurity extends BA.ResumableSub {
public ResumableSub_DownloadFitimageSecurity(com.lorlanix.starter parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
com.lorlanix.starter parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
httpjob _job = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Same flow as ResumableSub_Downloadimage, but the download carries the account's Basic
    // credentials. Its bitmaps share _bitmapcache with the downloads that send no credentials,
    // keyed only by link.
    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 32;
if (parent._bitmapcache.ContainsKey((Object)(_link))) { 
this.state = 3;
;}
else {
this.state = 11;
}if (true) break;

case 3:
//C
this.state = 4;
 // bitmap already in the cache
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(parent._bitmapcache.Get((Object)(_link)))));
if (true) break;

case 4:
//if
this.state = 9;
if (_bmp.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
parent.mostCurrent._codigo._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 9:
//C
this.state = 32;
if (true) break;

case 11:
//C
this.state = 12;
 // download with basic authentication and wait for the job to finish
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job._download(_link);
// The same credentials are put in the header and on the job itself.
_job._getrequest().SetHeader("Authorization","Basic "+parent.mostCurrent._codigo._encode(parent.processBA,parent._apiuser+":"+parent._authpassword));
_job._username = parent._apiuser;
_job._password = parent._authpassword;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 33;
return;
case 33:
//C
this.state = 12;
_job = (httpjob) result[0];
if (true) break;

case 12:
//if
this.state = 31;
if (_job._success) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//try
this.state = 30;
this.catchState = 29;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 18;
this.catchState = 29;
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_job._getbitmap().getObject())));
if (true) break;

case 18:
//if
this.state = 27;
if (_bmp.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
parent._bitmapcache.Put((Object)(_link),(Object)(_bmp.getObject()));
if (true) break;

case 21:
//if
this.state = 26;
if (_imageview.IsInitialized()) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 26;
parent.mostCurrent._codigo._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 26:
//C
this.state = 27;
;
 if (true) break;

case 27:
//C
this.state = 30;
;
if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
parent.mostCurrent._codigo._logmessage(parent.processBA,"Starter_Download_Fitimage: Error job.GetBitmap");
parent.mostCurrent._codigo._logmessage(parent.processBA,BA.ObjectToString(Common.LastException(parent.processBA)));
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 0;
;
 if (true) break;

case 31:
//C
this.state = 32;
_job._release();
 if (true) break;

case 32:
//C
this.state = -1;
;
if (true) break;
            }
        }
    catch (Exception e) {
if (catchState == 0) throw e;
this.state = catchState;
processBA.setLastException(e);
}
    }
}
}

	    // Checks the account against the server and stores the settings it returns.
	    public static class ResumableSub_compruebacuenta extends BA.ResumableSub {

		public ResumableSub_compruebacuenta(starter parent) {
			this.parent = parent;
		}
		starter parent;

	    	 String postBody = "";
	    	 String result = "";
	    	 JSONParser jsonParser= null;
	    	 Map root= null;
	    	httpjob _job = null;

			@Override
			public void resume(BA ba, Object[] args) throws Exception {
				// Each break only ends this state. The loop then reads the next one, and return is
				// used at the waits and at the exits.
				while (true) {
				try {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					
					// Sends a "starter" analytics event with no parameters each time the check
					// starts, even when the check is then skipped.
					_analytics.SendEvent("starter",(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null));
					break;
				case 1:
					// Without a user e-mail and a database name there is no account to check.
					this.state = 6;
					if (starter._articles.equals("") ||starter._dbname.equals("") ) { 
						this.state = 3;
						
					}if (true) break;

				case 3:
					this.state = 6;
					// Returning here with no wait ends the sub, so no request is made without an
					// account.
					return;

				case 6:
					this.state = 7;
				// Case 6 has no break and falls into 7.
				case 7:
					// At most one check every 30 seconds.
					this.state = 32;
					if (anywheresoftware.b4a.keywords.Common.DateTime.getNow() > starter._lastcheckmillis + 30000) { 
						this.state = 9;
					}if (true) break;

				case 9:
					this.state = 10;
					// Stamped before the request, so a second call within 30 seconds is skipped
					// even while this one is still waiting.
					starter._lastcheckmillis = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
					 _job= new httpjob();
					_job._initialize(processBA, "", starter.getObject());
				// Case 9 falls through into 10 once the job exists.
				case 10:
					this.state = 15;
					// Two request bodies that differ only in the &loc field, which is sent once a
					// GPS fix exists.
					if (starter._gpsposition.equals("") ) { 
						this.state = 12;
					}else {
						this.state = 14;
					}if (true) break;

				case 12:
					this.state = 15;
					postBody  = "tokenpost="+mostCurrent._codigo._encode(processBA, _token)+"&user_email="+mostCurrent._codigo._encode(processBA, _articles)+"&tips="+mostCurrent._codigo._encode(processBA, BA.NumberToString(_tips))+"&operator="+mostCurrent._codigo._encode(processBA, _networkoperator)+"&dbname="+mostCurrent._codigo._encode(processBA, _dbname)+"&imei="+mostCurrent._codigo._encode(processBA, _androidid)+"&mstime="+mostCurrent._codigo._encode(processBA, BA.NumberToString(_mstime))+"&networktype="+mostCurrent._codigo._encode(processBA, mostCurrent._codigo._getnetworktype(processBA))+"&db_user_id="+mostCurrent._codigo._encode(processBA, BA.NumberToString(_db_user_id));
					// The account check URL: https, the host, the script path and "?u=" with the
					// urluser preference.
					_job._poststring("https://" + _serverhost+_phpscriptpath+"?u="+ _stringvalue8, postBody);
					break;
				case 14:
					this.state = 15;
					postBody  = "tokenpost="+mostCurrent._codigo._encode(processBA, _token)+"&user_email="+mostCurrent._codigo._encode(processBA, _articles)+"&tips="+mostCurrent._codigo._encode(processBA, BA.NumberToString(_tips))+"&operator="+mostCurrent._codigo._encode(processBA, _networkoperator)+"&dbname="+mostCurrent._codigo._encode(processBA, _dbname)+"&imei="+mostCurrent._codigo._encode(processBA, _androidid)+"&mstime="+mostCurrent._codigo._encode(processBA, BA.NumberToString(_mstime))+"&networktype="+mostCurrent._codigo._encode(processBA, mostCurrent._codigo._getnetworktype(processBA))+"&db_user_id="+mostCurrent._codigo._encode(processBA, BA.NumberToString(_db_user_id))+"&loc="+mostCurrent._codigo._encode(processBA, _gpsposition);
					_job._poststring("https://" + _serverhost+_phpscriptpath+"?u="+ _stringvalue8, postBody);
					break;
				case 15:
					this.state = 16;
					// Credentials go both in an explicit Basic header, passed through _encode,
					// and on the job itself.
					_job._getrequest().SetHeader("Authorization", "Basic "+mostCurrent._codigo._encode(processBA, _apiuser+":"+_authpassword));
					_job._username = _apiuser;
					_job._password = _authpassword;
					// Uses the shared request timeout, 30000 ms unless it has been changed.
					_job._getrequest().setTimeout(starter._timeout);
					anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
					this.state = 33;
					return;
				case 33:
					this.state = 16;
					// The finished job comes back in args[0], and case 33 falls through to the
					// success test.
					_job = (httpjob) args[0];
				case 16:
					this.state = 31;
					if (_job._success) { 
						this.state = 18;
					}else {
						this.state = 30;
					}if (true) break;

				case 18:
					this.state = 19;
				case 19:
					this.state = 28;
					// Errors while decoding or parsing are caught in state 27, which logs,
					// releases the job and ends the sub.
					this.catchState = 27;
					this.state = 21;
					if (true) break;

				case 21:
					this.state = 22;
					this.catchState = 27;
					// The body goes through codigo._decoderesponse before it is checked and
					// parsed.
					result = mostCurrent._codigo._decoderesponse(processBA, _job._getstring());
					if (true) break;

				case 22:
					this.state = 25;
					// An invalid response or the text "fail" is logged and ends the sub without
					// changing any field.
					if (mostCurrent._codigo._isinvalidresponse(processBA, result) || result.equals("fail")) { 
						this.state = 24;
					}if (true) break;

				case 24:
					this.state = 25;
					mostCurrent._codigo._logerror(processBA, "Starter-TICK Error: "+_job._errormessage);
					_job._release();
					return;

				case 25:
					this.state = 28;
					jsonParser= new JSONParser();
					 
					jsonParser.Initialize(result);
					root = new Map();
					// The response must be a JSON object. Anything else throws and lands in state
					// 27.
					root  = jsonParser.NextObject();
					if (true) break;

				case 27:
					this.state = 28;
					this.catchState = 0;
					mostCurrent._codigo._logerror(processBA, "main_jobdone_trycatch: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
					_job._release();
					return;
				case 28:
					this.state = 31;
					// catchState is 0 again, so an exception while reading the fields below goes
					// to the caller instead of state 27.
					this.catchState = 0;
					_user_date_passupdate = BA.ObjectToString(root.Get("user_date_passupdate"));
					// Fields read with Get have no default. The later ones use GetDefault with a
					// fallback.
					_daysleft = (int)(BA.ObjectToNumber(root.Get("dias")));
					quantity = (int)(BA.ObjectToNumber(root.Get("cantidad")));
					_limiteclientes = BA.ObjectToString(root.Get("clientes"));
					_limitearticulos = BA.ObjectToString(root.Get("articulos"));
					lastMinute = (int)(BA.ObjectToNumber(root.Get("lastminute")));
					_companytype = BA.ObjectToString(root.Get("tipoempresa"));
					_sizemb = BA.ObjectToString(root.Get("sizemb"));
					negativeStockAlert = BA.ObjectToString(root.Get("avisostocknegativo"));
					country= BA.ObjectToString(root.Get("pais"));
					// Fallbacks are used when a key is missing: 0 for sesionunica, the current
					// year for minejercicio and maxejercicio, and -1 for contrato_id. For example,
					// a response without contrato_id sets _contrato_id to -1.
					singleSession = (int)(BA.ObjectToNumber(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("sesionunica",0), (int)0)));
					minYear = BA.ObjectToString(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("minejercicio",mostCurrent._codigo._dateformat(processBA, "yyyy")), mostCurrent._codigo._dateformat(processBA, "yyyy")));
					maxYear = BA.ObjectToString(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("maxejercicio",mostCurrent._codigo._dateformat(processBA, "yyyy")), mostCurrent._codigo._dateformat(processBA, "yyyy")));
					blocked = BA.ObjectToString(root.GetDefault("bloqueado",""));
					_items_price_client = (int)(BA.ObjectToNumber(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("items_price_client",(int)0), (int)0)));
					_items_images = (int)(BA.ObjectToNumber(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("items_images",(int)0), (int)0)));
					numGprd = (int)(BA.ObjectToNumber(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("numgprd",(int)0), (int)0)));
					_contrato_id = (int)(BA.ObjectToNumber(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("contrato_id",(int)-1), (int)-1)));
					_contrato_validado = (int)(BA.ObjectToNumber(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("contrato_validado",(int)0), (int)0)));
					systemDate = BA.ObjectToString(mostCurrent._codigo._nulltodefault(processBA, root.GetDefault("fechasistema",""), ""));
					if (true) break;

				case 30:
					this.state = 31;
					// A failed job is only logged, and the stored values stay as they were.
					mostCurrent._codigo._logerror(processBA, "Starter-TICK Error: "+_job._errormessage);
					if (true) break;

				case 31:
					this.state = 32;
					// Reached after both a parsed response and a failed job.
					_job._release();
					if (true) break;

				case 32:
					this.state = -1;
				}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					processBA.setLastException(e);
				}
				}
			}
	    }
/**
 * Shows the bitmap for a link in an ImageView, taking it from _bitmapcache when present and
 * otherwise downloading it, with the placeholder shown while the download runs.
 */
public static class ResumableSub_DownloadFitimage extends BA.ResumableSub {

		public ResumableSub_DownloadFitimage(starter parent,String _link,ImageViewWrapper _iv) {
			this.parent = parent;
			this._link = _link;
			this._iv = _iv;
		}
		starter parent;
		String _link;
		ImageViewWrapper _iv;
		B4XViewWrapper.B4XBitmapWrapper _bmp = null;
		httpjob _job = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

// There is no -1 case at the top of this switch; the -1 case at the bottom returns once the sub
// has ended.
while (true) {
try {
switch (state) {

case 0:
state = 1;
if (true) break;

case 1:
state = 39;
// A cached link is shown through codigo._showbitmap and the sub ends without a network call.
if (starter._bitmapcache.ContainsKey(_link)) {
state = 3;
}
else {
state = 11;
}if (true) break;

case 3:
state = 4;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter._bitmapcache.Get((Object)(_link))));
if (true) break;

case 4:
state = 9;
if (_bmp.IsInitialized()) { 
state = 6;
}if (true) break;

case 6:
state = 9;
starter.mostCurrent._codigo._showbitmap(starter.processBA,_bmp,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject())));
 if (true) break;

case 9:
state = 39;
if (true) break;

case 11:
state = 12;
if (true) break;

case 12:
state = 15;
// The placeholder is loaded only once, at the size of the first view that needs it, and cached
// under "noimage".
if (starter._bitmapcache.ContainsKey("noimage")==false) { 
state = 14;
}if (true) break;

case 14:
state = 15;
starter._noimagebitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"noimage.png",_iv.getWidth(),_iv.getHeight(),false).getObject()));
starter._bitmapcache.Put((Object)("noimage"),starter._noimagebitmap.getObject());
 if (true) break;

case 15:
state = 18;
if (starter._bitmapcache.ContainsKey("noimage")) { 
state = 17;
}if (true) break;

case 17:
state = 18;
starter._noimagebitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter._bitmapcache.Get((Object)("noimage"))));
// The cached placeholder is resized to this view with the aspect ratio kept, and set as its
// background until the download finishes.
_iv.SetBackgroundImageNew(starter._noimagebitmap.Resize(_iv.getWidth(),_iv.getHeight(),true).getObject());
 if (true) break;

case 18:
state = 19;
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download(_link);
Common.WaitFor("jobdone", starter.processBA, this, (Object)(_job));
this.state = 40;
return;
case 40:
this.state = 19;
_job = (httpjob) result[0];
if (true) break;

case 19:
state = 38;
if (_job._success) { 
state = 21;
}if (true) break;

case 21:
state = 22;
if (true) break;

case 22:
state = 37;
catchState = 36;
state = 24;
if (true) break;

case 24:
state = 25;
catchState = 36;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_job._getbitmap().getObject()));
 if (true) break;

case 25:
state = 34;
if (_bmp.IsInitialized()) { 
state = 27;
}if (true) break;

case 27:
state = 28;
starter._bitmapcache.Put((Object)(_link),_bmp.getObject());
if (true) break;

case 28:
state = 33;
// The downloaded bitmap replaces the placeholder only while the view is still initialized.
if (_iv.IsInitialized()) { 
state = 30;
}if (true) break;

case 30:
state = 33;
starter.mostCurrent._codigo._showbitmap(starter.processBA,_bmp,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject())));
 if (true) break;

case 33:
state = 34;
 if (true) break;

case 34:
state = 37;
 if (true) break;

case 36:
state = 37;
catchState = 0;
starter.mostCurrent._codigo._logmessage(starter.processBA,"Starter_Download_Fitimage: Error job.GetBitmap");
starter.mostCurrent._codigo._logmessage(starter.processBA,BA.ObjectToString(Common.LastException(starter.processBA)));
 if (true) break;

case 37:
state = 38;
catchState = 0;
 if (true) break;

case 38:
state = 39;
_job._release();
 if (true) break;

case 39:
state = -1;
if (true) break;

case -1:
return;
}
} catch (Exception e) {
if (catchState == 0)
throw e;
state = catchState;
starter.processBA.setLastException(e);
}
}
}
}
public static class ResumableSub_DownloadFillimage extends BA.ResumableSub {

		public ResumableSub_DownloadFillimage(starter parent,String _link,B4XViewWrapper _iv) {
			this.parent = parent;
			this._link = _link;
			this._iv = _iv;
		}
		starter parent;
		String _link;
		B4XViewWrapper _iv;
		B4XViewWrapper.B4XBitmapWrapper _bmp = null;
		httpjob _job = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

// Same flow as ResumableSub_DownloadFitimage, but for a B4XView: it uses SetBitmap and
// codigo._fillbitmap instead of a background.
while (true) {
try {
switch (state) {

case 0:
state = 1;
if (true) break;

case 1:
state = 39;
if (starter._bitmapcache.ContainsKey(_link)) {
state = 3;
}
else {
state = 11;
}if (true) break;

case 3:
state = 4;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter._bitmapcache.Get((Object)(_link))));
if (true) break;

case 4:
state = 9;
if (_bmp.IsInitialized()) { 
state = 6;
}if (true) break;

case 6:
state = 9;
starter.mostCurrent._codigo._fillbitmap(starter.processBA,_bmp,_iv);
 if (true) break;

case 9:
state = 39;
if (true) break;

case 11:
state = 12;
if (true) break;

case 12:
state = 15;
if (starter._bitmapcache.ContainsKey("noimage")==false) { 
state = 14;
}if (true) break;

case 14:
state = 15;
starter._noimagebitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"noimage.png",_iv.getWidth(),_iv.getHeight(),false).getObject()));
starter._bitmapcache.Put((Object)("noimage"),starter._noimagebitmap.getObject());
 if (true) break;

case 15:
state = 18;
if (starter._bitmapcache.ContainsKey("noimage")) { 
state = 17;
}if (true) break;

case 17:
state = 18;
starter._noimagebitmap = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter._bitmapcache.Get((Object)("noimage"))));
// The placeholder is set with SetBitmap, resized to the view with the aspect ratio kept.
_iv.SetBitmap(starter._noimagebitmap.Resize(_iv.getWidth(),_iv.getHeight(),true).getObject());
 if (true) break;

case 18:
state = 19;
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download(_link);
Common.WaitFor("jobdone", starter.processBA, this, (Object)(_job));
this.state = 40;
return;
case 40:
this.state = 19;
_job = (httpjob) result[0];
if (true) break;

case 19:
state = 38;
if (_job._success) { 
state = 21;
}if (true) break;

case 21:
state = 22;
if (true) break;

case 22:
state = 37;
catchState = 36;
state = 24;
if (true) break;

case 24:
state = 25;
catchState = 36;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_job._getbitmap().getObject()));
 if (true) break;

case 25:
state = 34;
if (_bmp.IsInitialized()) { 
state = 27;
}if (true) break;

case 27:
state = 28;
starter._bitmapcache.Put((Object)(_link),_bmp.getObject());
if (true) break;

case 28:
state = 33;
// The downloaded bitmap is drawn only while the view's grandparent is still initialized.
if (_iv.getParent().getParent().IsInitialized()) { 
state = 30;
}if (true) break;

case 30:
state = 33;
starter.mostCurrent._codigo._fillbitmap(starter.processBA,_bmp,_iv);
 if (true) break;

case 33:
state = 34;
 if (true) break;

case 34:
state = 37;
 if (true) break;

case 36:
state = 37;
catchState = 0;
// A decode failure is logged under the grid label and the placeholder stays.
starter.mostCurrent._codigo._logmessage(starter.processBA,"Grid_Download_Fillimage: Error job.GetBitmap");
starter.mostCurrent._codigo._logmessage(starter.processBA,BA.ObjectToString(Common.LastException(starter.processBA)));
 if (true) break;

case 37:
state = 38;
catchState = 0;
 if (true) break;

case 38:
state = 39;
_job._release();
 if (true) break;

case 39:
state = -1;
if (true) break;

case -1:
return;
}
} catch (Exception e) {
if (catchState == 0)
throw e;
state = catchState;
starter.processBA.setLastException(e);
}
}
}
}
	public static int daysLeft;
	/**
	 * Values set by ResumableSub_compruebacuenta from the response keys cantidad, lastminute,
	 * bloqueado, minejercicio, maxejercicio, pais, sesionunica, numgprd, fechasistema and
	 * avisostocknegativo.
	 */
	public static int quantity;
	public static int lastMinute;
	public static int tips;
	public static String blocked="";
	public static String minYear = "", maxYear = "";
	public static String serverHostName="";
	public static String serverPath ="";
	public static String country = "";
	public static String networkOperator ="";
	public static String imei ="";
	public static int singleSession, numGprd;
	public static String endpointPath = "",  urlUser = "", userEmail = "", systemDate="";
	public static int msTime;
	public static String companyType="";

	public static String sizeMb="", negativeStockAlert = "";
	
    /**
     * Instance helpers such as _codigo and the analytics call are reached through this, so it
     * must be set before the routine runs.
     */
    static starter mostCurrent;
	/**
	 * Stored login token, sent as tokenpost by the account, upload, history and password requests.
	 */
	public static String _token = "";
	/**
	 * Published version read by ResumableSub_checkversionapk. It is cleared before the rows are
	 * read, so a missing row leaves it empty.
	 */
	public static String _latestversion = "";
	public static String _messagesScriptPath = "";
	public static int _sdkVersion;
	public static String _serverDomain = "";
	/**
	 * Login e-mail read from the usuario preference. It is also the value that
	 * ResumableSub_actualiza_pass searches for in the saved login slots.
	 */
	public static String _articles = "";
	/**
	 * Set by ResumableSub_actualiza_recuerdavoto before it sends its UPDATE.
	 */
	public static String _remembervotedate = "";
	/**
	 * APK download links. The legacy one is used on SDK 19 and below.
	 */
	public static String _apkurl = "";
	public static String _apkurllegacy = "";

	// Escapes a value placed inside a quoted SQL string literal
	private static String escapeSqlLiteral(String value) {
		// String.valueOf on a null String returns the text "null", which then ends up inside the
		// quotes.
		if (value == null) {
			return String.valueOf(value);
		}
		// Backslashes are doubled first, then each quote is doubled. For example O'Brien becomes
		// O''Brien and a\b becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Waits three seconds, reads the message stored under a key and deletes it together with
	 * messages older than today, then shows one toast: the given text, the message, or a
	 * configuration error.
	 */
	public static class ResumableSub_comprueba_mensaje_key extends BA.ResumableSub {
		BA.IterableList group10;
		BA.IterableList group12;
		int groupLen10;
		int groupLen12;
		int index10;
		int index12;
		String _mensaje_txt = "";
		String _sql_q1 = "";
		String _sql_q2 = "";
		mysqlphp _mysqlphp1 = null;
		boolean _success = false;
		List _root = null;
		Map _colroot = null;
		List _q1 = null;
		Map _colquery_1 = null;
		starter parent;
		String _mensaje_key;
		String _txttotast;

		public ResumableSub_comprueba_mensaje_key(starter parent, String _mensaje_key, String _txttotast) {
			this.parent = parent;
			this._mensaje_key = _mensaje_key;
			this._txttotast = _txttotast;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						this.state = 1;
						_mensaje_txt = "";
						// The three-second sleep gives the server time to store the message before
						// it is read. The query is sent in state 23.
						Common.Sleep(starter.processBA, this, 3000);
						this.state = 23;
						break;
					case 1:
						this.state = 17;
						// A failed query skips the rows, so _mensaje_txt stays empty and state 17
						// shows the configuration error.
						if (_success) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 4;
						continue;
					case 4:
						// For Each colroot As Map In root
						this.state = 11;
						_colroot = new Map();
						this.group10 = _root;
						this.index10 = 0;
						this.groupLen10 = group10.getSize();
						this.state = 25;
						continue;
					case 6:
						this.state = 7;
						_q1 = new List();
						_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
						continue;
					case 7:
						// For Each col_query_1 As Map In q1
						this.state = 10;
						_colquery_1 = new Map();
						this.group12 = _q1;
						this.index12 = 0;
						this.groupLen12 = group12.getSize();
						this.state = 27;
						continue;
					case 9:
						this.state = 28;
						// With several rows, the last row's text is kept.
						_mensaje_txt = BA.ObjectToString(starter.mostCurrent._codigo._nulltodefault(starter.processBA,
								_colquery_1.GetDefault("mensaje_txt", ""), ""));
						continue;
					case 10:
						this.state = 26;
						continue;
					case 11:
						this.state = 16;
						// Any given text takes priority over the server message. Both branches
						// show one toast and return, so the configuration error is not shown.
						if (!_txttotast.equals("")) {
							this.state = 13;
							continue;
						}
						if (!_mensaje_txt.equals("")) {
							this.state = 15;
						}
						continue;
					case 13:
						this.state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(_txttotast), true);
						return;
					case 15:
						this.state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent._tt._translate(starter.processBA,
								_mensaje_txt)), true);
						return;
					case 16:
						this.state = 17;
						continue;
					case 17:
						this.state = 22;
						// Reached only when neither text was shown, and then the configuration
						// error appears.
						if (_mensaje_txt.equals("")) {
							this.state = 19;
						}
						continue;
					case 19:
						this.state = 22;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent._tt._translate(starter.processBA,
								"Error en configuraci\u00f3n")), true);
						continue;
					case 22:
						this.state = -1;
						continue;
					case 23:
						this.state = 1;
						// The key is escaped as a quoted literal. The select is listed before the
						// delete, which removes this key and every message created before the
						// current date.
						_sql_q1 = " select mensaje_txt from fi_mensajes where mensaje_key='" + escapeSqlLiteral(_mensaje_key) + "'; ";
						_sql_q2 = " delete from fi_mensajes WHERE mensaje_created < CURDATE() or mensaje_key='"
								+ escapeSqlLiteral(_mensaje_key) + "'; ";
						_mysqlphp1 = new mysqlphp();
						_mysqlphp1._initialize(starter.processBA, starter.getObject(),
								(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),
								new String[]{_sql_q1, _sql_q2}, starter._dbname, false);
						_mysqlphp1._query();
						Common.WaitFor("query_finish", starter.processBA, this, _mysqlphp1);
						this.state = 24;
						return;
					case 24:
						this.state = 1;
						_success = (Boolean) result[0];
						_root = (List) result[1];
						continue;
					case 25:
						this.state = 11;
						if (this.index10 < this.groupLen10) {
							this.state = 6;
							_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group10.Get(index10));
						}
						continue;
					case 26:
						this.state = 25;
						this.index10++;
						continue;
					case 27:
						this.state = 10;
						if (this.index12 < this.groupLen12) {
							this.state = 9;
							_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group12.Get(index12));
						}
						continue;
					case 28:
						this.state = 27;
						this.index12++;
						continue;
					default:
						continue;
				}
				// Only -1 breaks out of the switch, so the sub ends here after its last state.
				return;
			}
		}
	}

	/**
	 * Reads the published version from fi_settings, compares it with the installed version name,
	 * and either opens the APK link or says the app is up to date. A failed query ends silently.
	 */
	public static class ResumableSub_checkversionapk extends BA.ResumableSub {
		BA.IterableList group11;
		BA.IterableList group9;
		int groupLen11;
		int groupLen9;
		int index11;
		int index9;
		String _sql_curversion = "";
		mysqlphp _mysqlphp2 = null;
		boolean _success = false;
		List _root = null;
		Map _colroot = null;
		List _q1 = null;
		Map _colquery_1 = null;
		IntentWrapper _browser = null;
		starter parent;

		public ResumableSub_checkversionapk(starter parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						break;
					case 0:
						this.state = 1;
						_sql_curversion = " SELECT setting_value FROM fi_settings WHERE setting_key='curversion'; ";
						_mysqlphp2 = new mysqlphp();
						_mysqlphp2._initialize(starter.processBA, starter.getObject(),
								(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),
								new String[]{_sql_curversion}, starter._dbname, false);
						_mysqlphp2._query();
						Common.WaitFor("query_finish", starter.processBA, this, _mysqlphp2);
						this.state = 26;
						break;
					case 1:
						this.state = 25;
						// Success with rows goes to the row loops. Anything else ends the sub
						// without a toast.
						if (!Common.Not(_success) && _root.getSize() != 0) {
							this.state = 5;
							continue;
						}
						this.state = 3;
						continue;
					case 3:
						this.state = 25;
						continue;
					case 5:
						this.state = 6;
						continue;
					case 6:
						// For Each colroot As Map In root
						this.state = 13;
						_colroot = new Map();
						this.group9 = _root;
						this.index9 = 0;
						this.groupLen9 = group9.getSize();
						this.state = 27;
						continue;
					case 8:
						this.state = 9;
						_q1 = new List();
						_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
						continue;
					case 9:
						// For Each col_query_1 As Map In q1
						this.state = 12;
						_colquery_1 = new Map();
						this.group11 = _q1;
						this.index11 = 0;
						this.groupLen11 = group11.getSize();
						this.state = 29;
						continue;
					case 11:
						this.state = 30;
						// The last setting_value row wins when the query returns several.
						starter._latestversion = BA.ObjectToString(_colquery_1.Get("setting_value"));
						continue;
					case 12:
						this.state = 28;
						continue;
					case 13:
						// Compare the published version with the installed one
						this.state = 24;
						// Example: with no row, _latestversion stays "", which counts as 0, so
						// against "1.2" it returns false and the up-to-date toast is shown.
						if (starter._isnewerversion(starter._latestversion, B4AApplication.getVersionName())) {
							this.state = 15;
							continue;
						}
						this.state = 23;
						continue;
					case 15:
						this.state = 16;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent._tt._translate(starter.processBA,
								"Descargando fichero de actualizaci\u00f3n. Pulse descargar e instale la nueva versi\u00f3n del APK.")),
								true);
						// The intent is initialized in state 18 or 20, depending on the SDK level,
						// before the activity is started in state 21.
						_browser = new IntentWrapper();
						continue;
					case 16:
						this.state = 21;
						if (starter._sdkversion > 19) {
							this.state = 18;
							continue;
						}
						this.state = 20;
						continue;
					case 18:
						this.state = 21;
						// The current time in milliseconds is appended as a query string, so each
						// check asks for a different URL.
						_browser.Initialize("android.intent.action.VIEW",
								starter._apkurl + "?" + BA.NumberToString(DateTime.getNow()));
						continue;
					case 20:
						this.state = 21;
						_browser.Initialize("android.intent.action.VIEW",
								starter._apkurllegacy + "?" + BA.NumberToString(DateTime.getNow()));
						continue;
					case 21:
						this.state = 24;
						Common.StartActivity(starter.processBA, _browser.getObject());
						continue;
					case 23:
						this.state = 24;
						Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent._tt._translate(starter.processBA,
								"Ya tiene instalada la \u00faltima versi\u00f3n de la aplicaci\u00f3n.")), true);
						continue;
					case 24:
						this.state = 25;
						continue;
					case 25:
						this.state = -1;
						continue;
					case 26:
						this.state = 1;
						_success = (Boolean) result[0];
						_root = (List) result[1];
						// Cleared before the rows are read, so a result without rows leaves no
						// earlier value behind.
						starter._latestversion = "";
						continue;
					case 27:
						this.state = 13;
						if (this.index9 < this.groupLen9) {
							this.state = 8;
							_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group9.Get(index9));
						}
						continue;
					case 28:
						this.state = 27;
						this.index9++;
						continue;
					case 29:
						this.state = 12;
						if (this.index11 < this.groupLen11) {
							this.state = 11;
							_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group11.Get(index11));
						}
						continue;
					case 30:
						this.state = 29;
						this.index11++;
						continue;
					default:
						continue;
				}
				return;
			}
		}
	}

	/**
	 * Posts the token and the database from main to the history endpoint. The reply is released
	 * without being checked.
	 */
	public static class ResumableSub_actualizahistorial extends BA.ResumableSub {
		httpjob _j = null;
		String _stringpost = "";
		starter parent;

		public ResumableSub_actualizahistorial(starter parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						_j = new httpjob();
						_j._initialize(starter.processBA, "", starter.getObject());
						// Only the token goes through _encode. The user id and both database
						// fields are added as they stand.
						_stringpost = "tokenpost=" + starter.mostCurrent._codigo._encode(starter.processBA, starter._token)
								+ "&db_user_id=" + BA.NumberToString(starter._db_user_id)
								+ "&databasename=" + starter.mostCurrent._main._databasename
								+ "&databasename_id=" + starter.mostCurrent._main._databasenameid;
						_j._poststring("https://" + starter._serverhost + "/android/view/actualizahistorial", _stringpost);
						Common.WaitFor("jobdone", starter.processBA, this, _j);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						_j = (httpjob) result[0];
						_j._release();
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Stores the vote-reminder date locally, then writes it to the user row that matches the login
	 * e-mail.
	 */
	public static class ResumableSub_actualiza_recuerdavoto extends BA.ResumableSub {
		mysqlphp _mysqlphp1 = null;
		String _sql_actualiza_recuerdavoto = "";
		boolean _success = false;
		List _root = null;
		starter parent;
		String _fecha;

		public ResumableSub_actualiza_recuerdavoto(starter parent, String _fecha) {
			this.parent = parent;
			this._fecha = _fecha;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = -1;
						starter._remembervotedate = _fecha;
						_mysqlphp1 = new mysqlphp();
						// Both values are escaped with escapeSqlLiteral before they go inside the
						// quoted literals.
						_sql_actualiza_recuerdavoto = " UPDATE fi_users SET recuerdavoto='" + escapeSqlLiteral(_fecha) + "' WHERE user_email='"
								+ escapeSqlLiteral(starter._articles) + "'; ";
						_mysqlphp1._initialize(starter.processBA, starter.getObject(),
								(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),
								new String[]{_sql_actualiza_recuerdavoto}, starter._dbname, false);
						_mysqlphp1._query();
						Common.WaitFor("query_finish", starter.processBA, this, _mysqlphp1);
						this.state = 1;
						return;
					case 1:
						this.state = -1;
						// The result is stored and the sub ends.
						_success = (Boolean) result[0];
						_root = (List) result[1];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Forwards every broadcast to the starter service. The original intent travels as the
	 * "b4a_internal_intent" extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			// Starts the service through the starter helper from the receiver's context, with true
			// as the flag argument.
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, anywheresoftware.b4a.BA.class);
		}

	}
public static int _timeout;
/**
 * Session key read in _service_create and sent as the "s" field of the password update.
 */
public static String _sessionkey = "";
	/**
	 * Stores a new password and moves the current user to the first of twenty saved login slots,
	 * then posts the change to the server. An empty text does nothing.
	 */
	public static class ResumableSub_actualiza_pass extends BA.ResumableSub {
		public ResumableSub_actualiza_pass(com.lorlanix.starter parent,String _txt) {
			this.parent = parent;
			this._txt = _txt;
		}
		com.lorlanix.starter parent;
		String _txt;
		int _i = 0;
		com.lorlanix.httpjob _j = null;
		String _stringpost = "";
		int limit6;
		int step6;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
if ((_txt).equals("")==false) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
starter._password = _txt;
// The usuario, password and pg preferences are saved before the request, so they change even if
// the server rejects the update.
starter._preferencemanager.SetString("usuario",starter._articles);
starter._preferencemanager.SetString("password",starter._password);
starter._preferencemanager.SetString("pg",starter._user_pass_google);
if (true) break;

case 4:
// For i = 20 To 2 Step -1
this.state = 13;
this.step6 = -1;
this.limit6 = (int) (2);
_i = (int) (20) ;
this.state = 21;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// Shift the stored users down one slot; the slot after the current user's entry is cleared
this.state = 12;
// contains is a substring test, so any slot whose text includes the login e-mail counts as the
// current user's entry.
if (starter._preferencemanager.GetString("usuario"+BA.NumberToString((_i-1))).contains(starter._articles)==false) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Example: with usuario1 = X, usuario2 = the current user and usuario3 = Y, the loop sets usuario4
// = Y, usuario3 = "" and usuario2 = X. The next step writes the new entry to usuario1.
starter._preferencemanager.SetString("usuario"+BA.NumberToString(_i),starter._preferencemanager.GetString("usuario"+BA.NumberToString((_i-1))));
 if (true) break;

case 11:
this.state = 12;
starter._preferencemanager.SetString("usuario"+BA.NumberToString(_i),"");
 if (true) break;

case 12:
this.state = 22;
if (true) break;

case 13:
this.state = 14;
// The first slot holds name, e-mail, password, Google password and language, separated by
// semicolons.
starter._preferencemanager.SetString("usuario1",starter._user_name+";"+starter._articles+";"+starter._password+";"+starter._user_pass_google+";"+starter._idioma);
_j = new com.lorlanix.httpjob();
_j._initialize(starter.processBA,"",starter.getObject());
// The e-mail, the password and the session key are each passed through _encode. The fields are
// named e, p and s.
_stringpost = "tokenpost="+parent.mostCurrent._codigo._encode(starter.processBA,starter._token)+"&"+"e="+parent.mostCurrent._codigo._encode(starter.processBA,starter._articles)+"&"+"p="+parent.mostCurrent._codigo._encode(starter.processBA,starter._password)+"&"+"s="+parent.mostCurrent._codigo._encode(starter.processBA,starter._sessionkey);
_j._poststring("https://"+starter._serverhost+starter._path+"?u="+starter._stringvalue8,_stringpost);
OkHttpClientWrapper.OkHttpRequest request = _j._getrequest();
request.SetHeader("Authorization","Basic "+parent.mostCurrent._codigo._encode(starter.processBA,starter._apiuser+":"+starter._authpassword));
_j._username = starter._apiuser;
_j._password = starter._authpassword;
_j._getrequest().setTimeout(starter._timeout);
// Wait For (j) JobDone(j As HttpJob)
Common.WaitFor("jobdone", starter.processBA, this, (Object)(_j));
this.state = 23;
return;
case 23:
this.state = 14;
_j = (com.lorlanix.httpjob) result[0];
if (true) break;

case 14:
this.state = 19;
// The update succeeds only when the job succeeded and the body is anything other than "fail".
if (_j._success && (_j._getstring()).equals("fail")==false) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(starter.processBA,"Contrase\u00f1a Actualizada")),true);
 if (true) break;

case 18:
this.state = 19;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(starter.processBA,"Error al actualizar")),true);
 if (true) break;

case 19:
this.state = 20;
_j._release();
 if (true) break;

case 20:
this.state = -1;
if (true) break;

case 21:
this.state = 13;
// The loop runs with step -1 while i is 2 or more, so i takes the values 20 down to 2.
if (this.step6 > 0 && _i <= this.limit6 || this.step6 < 0 && _i >= this.limit6) this.state = 6;
if (true) break;

case 22:
this.state = 21;
// Adds the negative step, moving to the next lower slot.
_i = ((int)(0 + _i + step6)) ;
if (true) break;

default:
if (true) break;
                }
            }
        }
    }
}
