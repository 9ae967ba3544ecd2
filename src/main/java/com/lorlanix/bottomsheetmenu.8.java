package com.lorlanix;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public Common __c = null;
	public String userType = "";
	public String _mclient_id = "";
	public String whatsappMessage = "";
	public String streetAddress = "";
	public String gpsCoordinates = "";
	public String _mclient_name = "";
	public String _mclient_country = "";
	public String emailAddress = "";
	public String _client_email = "";
	public Map phoneMap = null;
	public Object callerModule = null;
	public main mainModule = null;
	public codigo webUtils = null;
	public starter appStarter = null;
	public calendario calendarioModule = null;
	public edit editModule = null;
	public pdfwebview pdfWebView = null;
	public tt translator = null;

	public static class ResumableSub_bottomsheet_BottomSheetItemClick extends BA.ResumableSub
	{
		public ResumableSub_bottomsheet_BottomSheetItemClick(bottomsheetmenu parent,
				int bottomsheetId)
		{
			this.parent = parent;
			_bottomsheetid = bottomsheetId;
		}
		BA.IterableList group150;
		BA.IterableList group152;
		int groupLen150;
		int groupLen152;
		int index150;
		int index152;
		int limit16;
		int limit248;
		int limit269;
		int limit296;
		int limit37;
		int step16;
		int step248;
		int step269;
		int step296;
		int step37;
		bottomsheetmenu parent;
		int _bottomsheetid;
		List _mylist = null;
		int _i = 0;
		int _ret = 0;
		String _pdtecliente = "";
		String _sql_pdtecliente = "";
		mysqlphp _mysqlphp1 = null;
		boolean _success = false;
		List _root = null;
		float _totalbalance = 0f;
		Map _colroot = null;
		List _q1 = null;
		Map _colquery_1 = null;
		CSBuilder _cs = null;
		String _impresoraseleccionada = "";
		int _result = 0;
		String _esc_cr = "";
		String _adoublehigh = "";
		IntentWrapper _intent1 = null;
		String _fechaaviso = "";
		String _googleevent = "";
		boolean _primerobussines = false;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception
		{
			while (true)
			{
				try
				{
					switch (state)
					{
						case -1:
							return;

						case 0:
							state = 1;
							break;

						case 1:
							// pick the handler for the tapped menu item
							state = 286;
							switch (_bottomsheetid)
							{
								case 1:
									state = 3;
									break;

								case 2:
									state = 37;
									break;

								case 3:
									state = 65;
									break;

								case 4:
									state = 91;
									break;

								case 5:
									state = 103;
									break;

								case 10:
									state = 115;
									break;

								case 11:
									state = 117;
									break;

								case 12:
									state = 119;
									break;

								case 13:
									state = 121;
									break;

								case 14:
									state = 123;
									break;

								case 15:
									state = 125;
									break;

								case 16:
									state = 127;
									break;

								case 17:
									state = 129;
									break;

								case 18:
									state = 131;
									break;

								case 19:
									state = 162;
									break;

								case 20:
									state = 164;
									break;

								case 21:
									state = 166;
									break;

								case 22:
									state = 168;
									break;

								case 100:
									state = 170;
									break;

								case 200:
									state = 172;
									break;

								case 201:
									state = 174;
									break;

								case 202:
									state = 176;
									break;

								case 203:
									state = 178;
									break;

								case 204:
									state = 186;
									break;

								case 300:
									state = 194;
									break;

								case 301:
									state = 196;
									break;

								case 400:
									state = 198;
									break;

								case 401:
									state = 226;
									break;

								case 800:
								case 801:
									state = 254;
									break;
							}
							break;

						case 3:
							state = 4;
							break;

						case 4:
							state = 35;
							if (parent.appStarter.whatsappMenuEnabled && parent.appStarter.clientEditEnabled) {state = 6;}
							else {state = 8;}
							break;

						case 6:
							state = 35;
							parent._menuwhatsapp_edit_cliente();
							return;

						case 8:
							state = 9;
							break;

						case 9:
							state = 34;
							if (parent.phoneMap.getSize() == 0) {state = 11;}
							else {state = 13;}
							break;

						case 11:
							state = 34;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 13:
							state = 14;
							break;

						case 14:
							state = 33;
							if (parent.userType.equals("c") || parent.userType.equals("p")) {state = 16;}
							break;

						case 16:
							state = 17;
							break;

						case 17:
							state = 32;
							if (parent.phoneMap.getSize() == 1) {state = 19;}
							else {state = 21;}
							break;

						case 19:
							state = 32;
							parent.webUtils._whatsapp_send_a_phone(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country));
							break;

						case 21:
							state = 22;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 22:
							state = 25;
							step16 = 1;
							limit16 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 290;
							break;

						case 24:
							state = 291;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 25:
							state = 26;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 292;
							return;

						case 26:
							state = 31;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 28;}
							break;

						case 28:
							state = 31;
							return;

						case 31:
							state = 32;
							parent.webUtils._whatsapp_send_a_phone(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country));
							break;

						case 32:
							state = 33;
							break;

						case 33:
							state = 34;
							break;

						case 34:
							state = 35;
							break;

						case 35:
							state = 286;
							break;

						case 37:
							state = 38;
							break;

						case 38:
							state = 63;
							if (parent.phoneMap.getSize() == 0) {state = 40;}
							else {state = 42;}
							break;

						case 40:
							state = 63;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 42:
							state = 43;
							break;

						case 43:
							state = 62;
							if (parent.userType.equals("c") || parent.userType.equals("p")) {state = 45;}
							break;

						case 45:
							state = 46;
							break;

						case 46:
							state = 61;
							if (parent.phoneMap.getSize() == 1) {state = 48;}
							else {state = 50;}
							break;

						case 48:
							state = 61;
							parent.webUtils.whatsappPlusSend(ba, "+"+parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country));
							break;

						case 50:
							state = 51;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 51:
							state = 54;
							step37 = 1;
							limit37 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 293;
							break;

						case 53:
							state = 294;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 54:
							state = 55;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 295;
							return;

						case 55:
							state = 60;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 57;}
							break;

						case 57:
							state = 60;
							return;

						case 60:
							state = 61;
							parent.webUtils.whatsappPlusSend(ba, "+"+parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country));
							break;

						case 61:
							state = 62;
							break;

						case 62:
							state = 63;
							break;

						case 63:
							state = 286;
							break;

						case 65:
							state = 66;
							break;

						case 66:
							state = 89;
							if (parent.userType.equals("c") || parent.userType.equals("p")) {state = 68;}
							break;

						case 68:
							state = 69;
							break;

						case 69:
							state = 88;
							if (parent.gpsCoordinates.equals("") == false && parent.streetAddress.equals("") == false) {state = 71;}
							else if (parent.gpsCoordinates.equals("") == false) {state = 79;}
							else {state = 81;}
							break;

						case 71:
							state = 72;
							_mylist = new List();
							_mylist.Initialize();
							_mylist.Add((Object)(parent.translator.translate(ba, "Coordenadas GPS")));
							_mylist.Add((Object)(parent.translator.translate(ba, "Dirección Calle y Número")));
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(parent.translator.translate(ba, "Cómo Llegar")),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 296;
							return;

						case 72:
							state = 77;
							if (_ret==0) {state = 74;}
							else if (_ret==1) {state = 76;}
							break;

						case 74:
							state = 77;
							parent.webUtils.openMaps(ba, parent.gpsCoordinates);
							break;

						case 76:
							state = 77;
							parent.webUtils.openMaps(ba, parent.streetAddress);
							break;

						case 77:
							state = 88;
							break;

						case 79:
							state = 88;
							parent.webUtils.openMaps(ba, parent.gpsCoordinates);
							break;

						case 81:
							state = 82;
							break;

						case 82:
							state = 87;
							if (parent.streetAddress.equals("") == false) {state = 84;}
							else {state = 86;}
							break;

						case 84:
							state = 87;
							parent.webUtils.openMaps(ba, parent.streetAddress);
							break;

						case 86:
							state = 87;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay dirección disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 87:
							state = 88;
							break;

						case 88:
							state = 89;
							break;

						case 89:
							state = 286;
							break;

						case 91:
							state = 92;
							break;

						case 92:
							state = 101;
							if (parent.userType.equals("c")) {state = 94;}
							else if (parent.userType.equals("p")) {state = 96;}
							else if (parent.userType.equals("a") || parent.userType.equals("aa")) {state = 98;}
							else {state = 100;}
							break;

						case 94:
							state = 101;
							parent.editModule.selectedClientId = (int) (Double.parseDouble(parent._mclient_id));
							parent.editModule.tableName = "fi_clients";
							parent.editModule.lastLoadedKey = "";
							parent.__c.StartActivity(ba, (Object)(parent.editModule.getObject()));
							break;

						case 96:
							state = 101;
							parent.editModule.selectedClientId = (int) (Double.parseDouble(parent._mclient_id));
							parent.editModule.tableName = "fi_proveedores";
							parent.editModule.lastLoadedKey = "";
							parent.__c.StartActivity(ba, (Object)(parent.editModule.getObject()));
							break;

						case 98:
							state = 101;
							parent.editModule.selectedClientId = (int) (Double.parseDouble(parent._mclient_id));
							parent.editModule.tableName = "fi_item_lookups";
							parent.editModule.lastLoadedKey = "";
							parent.__c.StartActivity(ba, (Object)(parent.editModule.getObject()));
							break;

						case 100:
							state = 101;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "Seleccione un elemento de la lista")), anywheresoftware.b4a.keywords.Common.False);
							break;

						case 101:
							state = 286;
							break;

						case 103:
							state = 104;
							break;

						case 104:
							state = 113;
							if (parent.userType.equals("c") || parent.userType.equals("p")) {state = 106;}
							break;

						case 106:
							state = 107;
							break;

						case 107:
							state = 112;
							if (parent.emailAddress.equals("")==false) {state = 109;}
							else {state = 111;}
							break;

						case 109:
							state = 112;
							parent.webUtils._envia_email(ba, parent.emailAddress, "", "", "", "");
							break;

						case 111:
							state = 112;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay email disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 112:
							state = 113;
							break;

						case 113:
							state = 286;
							break;

						case 115:
							state = 286;
							parent.openDocumentReport("presupuestos", _bottomsheetid);
							return;

						case 117:
							state = 286;
							parent.openDocumentReport("albaranes", _bottomsheetid);
							return;

						case 119:
							state = 286;
							parent.openDocumentReport("facturas", _bottomsheetid);
							return;

						case 121:
							state = 286;
							parent.pdfWebView.currentUrl = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/salida_articulos.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=salida_articulos&cliente="+parent._mclient_id+"&trimestre=-1&ano="+BA.NumberToString(parent.appStarter.selectedYear)+"&informe="+parent.webUtils.urlEncode(ba, parent.translator.translate(ba, "Historico Cliente").replace(" ", "_"));
							parent.pdfWebView.pdfUrlBase = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/pdf.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=salida_articulos&cliente="+parent._mclient_id+"&trimestre=-1&ano="+BA.NumberToString(parent.appStarter.selectedYear)+"&informe="+parent.webUtils.urlEncode(ba, parent.translator.translate(ba, "Historico Cliente").replace(" ", "_"));
							parent.pdfWebView.pdfTitle = parent.translator.translate(ba, "Historico Cliente");
							parent.pdfWebView.clientId = "";
							parent.pdfWebView._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent.pdfWebView.getObject()));
							break;

						case 123:
							state = 286;
							parent.pdfWebView.pdfTitle = parent.translator.translate(ba, parent.webUtils.menuTitle(ba, parent.appStarter._menu_albaranes)+" del Cliente");
							parent.pdfWebView.currentUrl = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/albaranes.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=albaranes&cliente="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.pdfWebView.pdfTitle.replace(" ", "_"));
							parent.pdfWebView.pdfUrlBase = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/pdf.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=albaranes&cliente="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.pdfWebView.pdfTitle.replace(" ", "_"));
							parent.pdfWebView.clientId = "";
							parent.pdfWebView._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent.pdfWebView.getObject()));
							break;

						case 125:
							state = 286;
							parent.pdfWebView.pdfTitle = parent.translator.translate(ba, parent.webUtils.menuTitle(ba, parent.appStarter._menu_facturas)+" del Cliente");
							parent.pdfWebView.currentUrl = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/facturas.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=facturas&cliente="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.pdfWebView.pdfTitle.replace(" ", "_"));
							parent.pdfWebView.pdfUrlBase = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/pdf.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=facturas&cliente="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.pdfWebView.pdfTitle.replace(" ", "_"));
							parent.pdfWebView.clientId = "";
							parent.pdfWebView._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent.pdfWebView.getObject()));
							break;

						case 127:
							state = 286;
							parent.pdfWebView.pdfTitle = parent.translator.translate(ba, "Efectos pendientes");
							parent.pdfWebView.currentUrl = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/efectos_clientes.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=efectos_clientes&estado=&cliente="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.pdfWebView.pdfTitle.replace(" ", "_"));
							parent.pdfWebView.pdfUrlBase = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/pdf.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=efectos_clientes&estado=&cliente="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.pdfWebView.pdfTitle.replace(" ", "_"));
							parent.pdfWebView.clientId = "";
							parent.pdfWebView._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent.pdfWebView.getObject()));
							break;

						case 129:
							state = 286;
							parent.mainModule._search_terms = "";
							parent.mainModule._search_mode = 0;
							parent.mainModule._result_id_from_listview = parent._mclient_id;
							parent.mainModule._refreshlist = parent.__c.False;
							parent.__c.CallSubDelayed2(ba, (Object)("Main"), ("compras"), (Object)(" (fi_proveedores.proveedor_id="+parent._mclient_id+") "));
							break;

						case 131:
							state = 132;
							_pdtecliente = parent.__c.CRLF;
							_sql_pdtecliente = " SELECT numero, DATE_FORMAT(fechadate,'%d/%m/%Y') as fecha, balance  FROM (  \t\tSelect client_id, aquote_number As numero, aquote_date_created As fechadate, aquote_balance As balance FROM fi_aquotes  \t\tLEFT JOIN fi_aquote_amounts ON fi_aquote_amounts.aquote_id = fi_aquotes.aquote_id \t\tWHERE Round(aquote_balance)<>0 And invoice_id Not IN (Select invoice_id FROM fi_invoices)  \t\tUNION ALL \t\tSelect client_id, invoice_number As numero, invoice_date_created As fechadate, invoice_balance As balance FROM fi_invoices \t\tLEFT JOIN fi_invoice_amounts ON fi_invoice_amounts.invoice_id = fi_invoices.invoice_id \t\tWHERE Round(invoice_balance)<>0 \t\t) As a \t\tWHERE client_id = "+parent._mclient_id+"\t\tORDER BY fechadate ";
							_mysqlphp1 = new mysqlphp();
							_mysqlphp1._initialize(ba, parent, (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(parent.__c.Null)), new String[] {_sql_pdtecliente}, parent.appStarter.dbName, parent.__c.False);
							_mysqlphp1.executeQuery();
							parent.__c.WaitFor("query_finish", ba, this, _mysqlphp1);
							state = 297;
							return;

						case 132:
							state = 160;
							if (_success) {state = 134;}
							else {state = 159;}
							break;

						case 134:
							state = 135;
							_totalbalance = (float) (0);
							break;

						case 135:
							state = 142;
							_colroot = new Map();
							group150 = _root;
							index150 = 0;
							groupLen150 = group150.getSize();
							state = 298;
							break;

						case 137:
							state = 138;
							_q1 = new List();
							_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colroot.Get((Object)("q1"))));
							break;

						case 138:
							state = 141;
							_colquery_1 = new Map();
							group152 = _q1;
							index152 = 0;
							groupLen152 = group152.getSize();
							state = 300;
							break;

						case 140:
							state = 301;
							_totalbalance = (float) (_totalbalance+BA.ObjectToNumber(_colquery_1.GetDefault((Object)("balance"),(Object)(0))));
							_pdtecliente = _pdtecliente+parent.webUtils.formatStatementLine(ba, BA.ObjectToString(_colquery_1.GetDefault((Object)("numero"),(Object)(""))), BA.ObjectToString(_colquery_1.GetDefault((Object)("fecha"),(Object)(""))), BA.ObjectToString(_colquery_1.GetDefault((Object)("balance"),(Object)("0,00"))));
							break;

						case 141:
							state = 299;
							break;

						case 142:
							state = 157;
							if ((_pdtecliente.equals(parent.__c.CRLF)==false)) {state = 144;}
							else {state = 156;}
							break;

						case 144:
							state = 145;
							_cs = new CSBuilder();
							_impresoraseleccionada = BA.ObjectToString(parent.appStarter.settingsMap.Get((Object)("print")));
							break;

						case 145:
							state = 150;
							if (_impresoraseleccionada.contains(":")) {state = 147;}
							else {state = 149;}
							break;

						case 147:
							// a printer is configured, so offer the print button
							state = 150;
							parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.Initialize().RelativeSize(0.9f).Color(parent.__c.Colors.Black).Append(BA.ObjectToCharSequence(_pdtecliente)).Pop().Bold().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_OPPOSITE")).RelativeSize(1.2f).Append(BA.ObjectToCharSequence(parent.translator.translate(ba, "TOTAL").toUpperCase()+": "+parent.webUtils.formatMoney(ba, BA.NumberToString(_totalbalance), parent.__c.True)+parent.__c.CRLF)).PopAll().getObject()),BA.ObjectToCharSequence(parent.translator.translate(ba, "BALANCE ACTUAL CLIENTE")+parent.__c.CRLF+parent.translator.translate(ba, "TOTAL")+": "+parent.webUtils.formatMoney(ba, BA.NumberToString(_totalbalance), parent.__c.True)),parent.translator.translate(ba, "ACEPTAR"),"",parent.translator.translate(ba, "IMPRIMIR"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba, parent.__c.True);
							break;

						case 149:
							state = 150;
							parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_cs.Initialize().RelativeSize(0.9f).Color(parent.__c.Colors.Black).Append(BA.ObjectToCharSequence(_pdtecliente)).Pop().Bold().Append(BA.ObjectToCharSequence(parent.__c.CRLF)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_OPPOSITE")).RelativeSize(1.2f).Append(BA.ObjectToCharSequence(parent.translator.translate(ba, "TOTAL").toUpperCase()+": "+parent.webUtils.formatMoney(ba, BA.NumberToString(_totalbalance), parent.__c.True)+parent.__c.CRLF)).PopAll().getObject()),BA.ObjectToCharSequence(parent.translator.translate(ba, "BALANCE ACTUAL CLIENTE")+parent.__c.CRLF+parent.translator.translate(ba, "TOTAL")+": "+parent.webUtils.formatMoney(ba, BA.NumberToString(_totalbalance), parent.__c.True)),parent.translator.translate(ba, "ACEPTAR"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba, parent.__c.True);
							break;

						case 150:
							state = 151;
							parent.__c.WaitFor("msgbox_result", ba, this, null);
							state = 302;
							return;

						case 151:
							state = 154;
							if (_result==parent.__c.DialogResponse.NEGATIVE) {state = 153;}
							break;

						case 153:
							// printer control codes: CR LF and ESC ! for double-height text
							state = 154;
							_esc_cr = BA.ObjectToString(parent.__c.Chr((int) (13)))+BA.ObjectToString(parent.__c.Chr((int) (10)));
							_adoublehigh = BA.ObjectToString(parent.__c.Chr((int) (27)))+"!"+BA.ObjectToString(parent.__c.Chr((int) (16)));
							_pdtecliente = _pdtecliente+_adoublehigh+_esc_cr+_esc_cr+parent.translator.translate(ba, "TOTAL").toUpperCase()+": "+parent.webUtils.formatMoney(ba, BA.NumberToString(_totalbalance), parent.__c.True)+_esc_cr+_esc_cr;
							parent._showstatement(_pdtecliente);
							break;

						case 154:
							state = 157;
							break;

						case 156:
							state = 157;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "Sin Balance Pendiente")), anywheresoftware.b4a.keywords.Common.False);
							break;

						case 157:
							state = 160;
							break;

						case 159:
							state = 160;
							parent.webUtils._mensaje_error_conexion(ba, parent.__c.False);
							break;

						case 160:
							state = 286;
							break;

						case 162:
							state = 286;
							parent.__c.CallSubDelayed2(ba, (Object)(parent.mainModule.getObject()), ("verarticulo"), (Object)(parent._mclient_id));
							break;

						case 164:
							state = 286;
							parent.calendarioModule.currentMode = "Agenda";
							parent.calendarioModule._client_id = parent._mclient_id;
							parent.calendarioModule._client_name = parent._mclient_name;
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent.webUtils.overrideTransition(ba, "noanim", "noanim");
							break;

						case 166:
							state = 286;
							parent.__c.CallSubDelayed(ba, parent, "rgpd_Formulario");
							return;

						case 168:
							state = 286;
							parent.__c.CallSubNew(ba,parent.callerModule,"BottomSheetItemClick_catalogo");
							break;

						case 170:
							state = 286;
							parent.pdfWebView.currentUrl = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/movimiento_articulos.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=movimiento_articulos&articulo="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.translator.translate(ba, "Histórico articulos").replace(" ", "_"));
							parent.pdfWebView.pdfUrlBase = "https://"+parent.appStarter.serverDomain+"/"+"application/views/informes/pdf.php?db="+parent.appStarter.dbName+"&psalt="+parent.appStarter.sessionKey+"&dir="+parent.appStarter.serverDomain+"&link=movimiento_articulos&articulo="+parent._mclient_id+"&informe="+parent.webUtils.urlEncode(ba, parent.translator.translate(ba, "Histórico articulos").replace(" ", "_"));
							parent.pdfWebView.pdfTitle = parent.translator.translate(ba, "Histórico Articulos");
							parent.pdfWebView.clientId = "";
							parent.pdfWebView._client_email = "";
							parent.__c.StartActivity(ba, (Object)(parent.pdfWebView.getObject()));
							break;

						case 172:
							state = 286;
							parent.calendarioModule.currentMode = "Agenda";
							parent.calendarioModule._client_id = "0";
							parent.calendarioModule._client_name = "";
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent.webUtils.overrideTransition(ba, "noanim", "noanim");
							break;

						case 174:
							state = 286;
							parent.calendarioModule.currentMode = "Vencimiento Facturas";
							parent.calendarioModule._client_id = "0";
							parent.calendarioModule._client_name = "";
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent.webUtils.overrideTransition(ba, "noanim", "noanim");
							break;

						case 176:
							state = 286;
							parent.calendarioModule.currentMode = "Vencimiento Compras";
							parent.calendarioModule._client_id = "0";
							parent.calendarioModule._client_name = "";
							parent.__c.StartActivity(ba, (Object)("calendario"));
							parent.webUtils.overrideTransition(ba, "noanim", "noanim");
							break;

						case 178:
							state = 179;
							break;

						case 179:
							state = 184;
							this.catchState = 183;
							state = 181;
							break;

						case 181:
							state = 184;
							this.catchState = 183;
							_intent1 = new IntentWrapper();
							_intent1.Initialize(_intent1.ACTION_VIEW, "content://com.android.calendar/time/"+BA.NumberToString(DateTime.getNow()));
							_intent1.AddCategory("android.intent.category.DEFAULT");
							parent.__c.StartActivity(ba, (Object)(_intent1.getObject()));
							break;

						case 183:
							state = 184;
							this.catchState = 0;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "Google Calendar, no disponible")), anywheresoftware.b4a.keywords.Common.False);
							parent.webUtils.logError(ba, "Error Caught: "+BA.ObjectToString(parent.__c.LastException(ba)));
							break;

						case 184:
							state = 286;
							this.catchState = 0;
							break;

						case 186:
							state = 187;
							break;

						case 187:
							state = 192;
							this.catchState = 191;
							state = 189;
							break;

						case 189:
							state = 192;
							this.catchState = 191;
							_fechaaviso = "";
							_fechaaviso = parent.webUtils.currentDate(ba, "yyyyMMdd");
							_googleevent = "location=Online+event&action=TEMPLATE&details="+parent.webUtils.eventField(ba, "")+"&text="+parent.webUtils.eventField(ba, "")+"&dates="+_fechaaviso+"T120000Z%2F"+_fechaaviso+"T120000Z";
							parent.webUtils.openUrl(ba, "http://www.google.com/calendar/event?"+_googleevent);
							break;

						case 191:
							state = 192;
							this.catchState = 0;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "Google Calendar, no disponible")), anywheresoftware.b4a.keywords.Common.False);
							parent.webUtils.logError(ba, "Error Caught: "+BA.ObjectToString(parent.__c.LastException(ba)));
							break;

						case 192:
							state = 286;
							this.catchState = 0;
							break;

						case 194:
							state = 286;
							break;

						case 196:
							state = 286;
							break;

						case 198:
							state = 199;
							break;

						case 199:
							state = 224;
							if (parent.phoneMap.getSize() == 0) {state = 201;}
							else {state = 203;}
							break;

						case 201:
							state = 224;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 203:
							state = 204;
							break;

						case 204:
							state = 223;
							if (parent.userType.equals("c") || parent.userType.equals("p")) {state = 206;}
							break;

						case 206:
							state = 207;
							break;

						case 207:
							state = 222;
							if (parent.phoneMap.getSize() == 1) {state = 209;}
							else {state = 211;}
							break;

						case 209:
							state = 222;
							parent.webUtils._whatsapp_send_a_phone(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country));
							break;

						case 211:
							state = 212;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 212:
							state = 215;
							step248 = 1;
							limit248 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 303;
							break;

						case 214:
							state = 304;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 215:
							state = 216;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 305;
							return;

						case 216:
							state = 221;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 218;}
							break;

						case 218:
							state = 221;
							return;

						case 221:
							state = 222;
							parent.webUtils._whatsapp_send_a_phone(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country));
							break;

						case 222:
							state = 223;
							break;

						case 223:
							state = 224;
							break;

						case 224:
							state = 286;
							return;

						case 226:
							state = 227;
							break;

						case 227:
							state = 252;
							if (parent.phoneMap.getSize() == 0) {state = 229;}
							else {state = 231;}
							break;

						case 229:
							state = 252;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 231:
							state = 232;
							break;

						case 232:
							state = 251;
							if (parent.userType.equals("c") || parent.userType.equals("p")) {state = 234;}
							break;

						case 234:
							state = 235;
							break;

						case 235:
							state = 250;
							if (parent.phoneMap.getSize() == 1) {state = 237;}
							else {state = 239;}
							break;

						case 237:
							state = 250;
							parent.webUtils._whatsappbussines_send_a_phone(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country));
							break;

						case 239:
							state = 240;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 240:
							state = 243;
							step269 = 1;
							limit269 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 306;
							break;

						case 242:
							state = 307;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 243:
							state = 244;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 308;
							return;

						case 244:
							state = 249;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 246;}
							break;

						case 246:
							state = 249;
							return;

						case 249:
							state = 250;
							parent.webUtils._whatsappbussines_send_a_phone(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country));
							break;

						case 250:
							state = 251;
							break;

						case 251:
							state = 252;
							break;

						case 252:
							state = 286;
							return;

						case 254:
							state = 255;
							_primerobussines = false;
							break;

						case 255:
							state = 260;
							if (_bottomsheetid==800) {state = 257;}
							else {state = 259;}
							break;

						case 257:
							state = 260;
							_primerobussines = parent.__c.False;
							break;

						case 259:
							state = 260;
							_primerobussines = parent.__c.True;
							break;

						case 260:
							state = 285;
							if (parent.phoneMap.getSize() == 0) {state = 262;}
							else {state = 264;}
							break;

						case 262:
							state = 285;
							parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent.translator.translate(ba, "No hay numero tlf disponible")), anywheresoftware.b4a.keywords.Common.True);
							break;

						case 264:
							state = 265;
							break;

						case 265:
							state = 284;
							if (parent.userType.equals("c")) {state = 267;}
							break;

						case 267:
							state = 268;
							break;

						case 268:
							state = 283;
							if (parent.phoneMap.getSize() == 1) {state = 270;}
							else {state = 272;}
							break;

						case 270:
							state = 283;
							parent.webUtils._whatsapp_send_txt(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((0))), parent._mclient_country), parent.whatsappMessage, _primerobussines);
							break;

						case 272:
							state = 273;
							_mylist = new List();
							_mylist.Initialize();
							break;

						case 273:
							state = 276;
							step296 = 1;
							limit296 = (int) (parent.phoneMap.getSize()-1);
							_i = (int) (0) ;
							state = 309;
							break;

						case 275:
							state = 310;
							_mylist.Add(BA.ObjectToString(parent.phoneMap.GetKeyAt(_i))+" - "+BA.ObjectToString(parent.phoneMap.GetValueAt(_i)));
							break;

						case 276:
							state = 277;
							parent.__c.InputListAsync(_mylist,BA.ObjectToCharSequence(""),(int) (-1),ba, true);
							parent.__c.WaitFor("inputlist_result", ba, this, null);
							state = 311;
							return;

						case 277:
							state = 282;
							if (_ret==parent.__c.DialogResponse.CANCEL) {state = 279;}
							break;

						case 279:
							state = 282;
							return;

						case 282:
							state = 283;
							parent.webUtils._whatsapp_send_txt(ba, parent.webUtils.formatPhone(ba, BA.ObjectToString(parent.phoneMap.GetValueAt((_ret))), parent._mclient_country), parent.whatsappMessage, _primerobussines);
							break;

						case 283:
							state = 284;
							break;

						case 284:
							state = 285;
							break;

						case 285:
							state = 286;
							return;

						case 286:
							// let the caller react to the click too
							state = 289;
							if (anywheresoftware.b4a.keywords.Common.SubExists(ba, parent.callerModule, "BottomSheetItemClick")) {state = 288;}
							break;

						case 288:
							state = 289;
							parent.__c.CallSubNew3(ba,parent.callerModule,"BottomSheetItemClick",parent.userType,(Object)(_bottomsheetid));
							break;

						case 289:
							state = -1;
							break;

						case 290:
							// For loop condition
							state = 25;
							if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) {state = 24;}
							break;

						case 291:
							state = 290;
							_i = ((int)0) + _i + step16 ;
							break;

						case 292:
							state = 26;
							_ret = (Integer) result[0];
							break;

						case 293:
							state = 54;
							if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) {state = 53;}
							break;

						case 294:
							state = 293;
							_i = ((int)0) + _i + step37 ;
							break;

						case 295:
							state = 55;
							_ret = (Integer) result[0];
							break;

						case 296:
							state = 72;
							_ret = (Integer) result[0];
							break;

						case 297:
							state = 132;
							_success = (Boolean) result[0];
							_root = (List) result[1];
							break;

						case 298:
							state = 142;
							if (index150 < groupLen150) {
								state = 137;
								_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group150.Get(index150)));
							}
							break;

						case 299:
							state = 298;
							index150++;
							break;

						case 300:
							state = 141;
							if (index152 < groupLen152) {
								state = 140;
								_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group152.Get(index152)));
							}
							break;

						case 301:
							state = 300;
							index152++;
							break;

						case 302:
							state = 151;
							_result = (Integer) result[0];
							break;

						case 303:
							state = 215;
							if ((step248 > 0 && _i <= limit248) || (step248 < 0 && _i >= limit248)) {state = 214;}
							break;

						case 304:
							state = 303;
							_i = ((int)0) + _i + step248 ;
							break;

						case 305:
							state = 216;
							_ret = (Integer) result[0];
							break;

						case 306:
							state = 243;
							if ((step269 > 0 && _i <= limit269) || (step269 < 0 && _i >= limit269)) {state = 242;}
							break;

						case 307:
							state = 306;
							_i = ((int)0) + _i + step269 ;
							break;

						case 308:
							state = 244;
							_ret = (Integer) result[0];
							break;

						case 309:
							state = 276;
							if ((step296 > 0 && _i <= limit296) || (step296 < 0 && _i >= limit296)) {state = 275;}
							break;

						case 310:
							state = 309;
							_i = ((int)0) + _i + step296 ;
							break;

						case 311:
							state = 277;
							_ret = (Integer) result[0];
							break;

						default:
							break;
					}
				}
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
}
