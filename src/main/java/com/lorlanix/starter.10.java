package com.lorlanix;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class starter extends Service {

	/**
	 * Resumable state machine for a Bluetooth print job: each resume call continues from the saved
	 * state until it returns, sleeps, or reaches state -1.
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

			// The outer loop re-enters the switch after an exception is routed to catchState, so
			// one resume can recover and keep going.
			while (true) {
				try {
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
							if (starter.useTestPrinter) {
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
							starter.activityRef = _actividad;
							break;
						case 5:
							//try
							this.state = 18;
							// Any exception from states 7 to 15 jumps to state 17, where it is
							// logged and the flow continues with the subscription check instead of
							// aborting.
							this.catchState = 17;
							this.state = 7;
							break;
						case 7:
							this.state = 8;
							this.catchState = 17;
							starter.bluetoothAdmin.Initialize(starter.processBA,
									"btAdmin1");
							break;
						case 8:
							//if
							this.state = 15;
							if (starter.bluetoothAdmin.IsInitialized()
									&& !starter.bluetoothAdmin.IsEnabled()) {
								this.state = 10;
							}
							break;
						case 10:
							this.state = 11;
							starter.bluetoothAdmin.Enable();
							starter.headerText = "";
							// The job stops after asking to enable Bluetooth; the activity is told
							// it finished without printing and must start a new print later.
							Common.ToastMessageShow(
									BA.ObjectToCharSequence(starter.mostCurrent.translations
											.translate(starter.processBA,
													"Habilitando Bluetooth, espere")
											+ "..."), true);
							break;
						case 11:
							//if
							this.state = 14;
							if (Common.SubExists(starter.processBA,
									starter.activityRef, "BTPrint_Terminated")) {
								this.state = 13;
							}
							break;
						case 13:
							this.state = 14;
							Common.CallSubNew2(starter.processBA,
									starter.activityRef, "BTPrint_Terminated",
									false);
							break;
						case 14:
							this.state = 15;
							// Returning here leaves state at 15, so a later resume would continue
							// from the subscription check.
							return;
						case 15:
							this.state = 18;
							break;
						case 17:
							this.state = 18;
							// Clearing catchState after the handler means later failures are
							// rethrown to the caller instead of looping back into the log step.
							this.catchState = 0;
							starter.mostCurrent.codeHelper.logMessage(starter.processBA,
									BA.ObjectToString(Common
											.LastException(starter.processBA)));
							break;
						case 18:
							//if
							this.state = 27;
							this.catchState = 0;
							if (!starter.mostCurrent.codeHelper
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
							// The subscription is inactive here; the account screen opens only
							// when the stored user value equals 1, and the job ends either way.
							if (1.0 == BA.ObjectToNumber(starter.mostCurrent.codeHelper
									.queryUserValue(starter.processBA,
											Integer.valueOf(starter._db_user_id),
											Integer.valueOf(1)))) {
								this.state = 23;
							}
							break;
						case 23:
							this.state = 26;
							Common.StartActivity(starter.processBA,
									starter.mostCurrent.accountInfo.getObject());
							break;
						case 26:
							this.state = 27;
							return;
						case 27:
							this.state = 28;
							starter.mostCurrent.codeHelper.logMessage(starter.processBA,
									"Starter_Print_WriteString");
							break;
						case 28:
							//if
							this.state = 31;
							if (starter.printer.IsInitialized()
									&& starter.printer.isConnected()) {
								this.state = 30;
							}
							break;
						case 30:
							this.state = 31;
							starter.mostCurrent.codeHelper.logMessage(starter.processBA,
									"Starter_IMPRIMIR_DESCONECTANDO...");
							// An already connected printer is disconnected and given one second
							// before being reinitialized, so each job starts from a fresh
							// connection.
							starter.printer.disconnect();
							Common.Sleep(starter.processBA, this, 1000);
							// Set after Sleep so the resume from the timer lands in state 46,
							// which goes back to reinitializing the printer.
							this.state = 46;
							return;
						case 31:
							this.state = 32;
							starter.printer._initialize(starter.processBA, starter
									.getObject(), "Printer1");
							break;
						case 32:
							//if
							this.state = 45;
							// Not found takes priority over not connected; a printer that is found
							// and already connected skips connect and the job ends.
							if (!starter.printer.isFound()) {
								this.state = 34;
							} else if (!starter.printer.isConnected()) {
								this.state = 44;
							}
							break;
						case 34:
							this.state = 35;
							Common.ToastMessageShow(
									BA.ObjectToCharSequence(starter.mostCurrent.translations
											.translate(
													starter.processBA,
													"Habilite Bluetooth y conecte una impresora Bluetooth")),
									true);
							break;
						case 35:
							//if
							this.state = 42;
							// The terminated callback goes only to a running activity, so a paused
							// screen does not receive it.
							if (!Common.IsPaused(starter.processBA,
									starter.activityRef)) {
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
									starter.activityRef, "BTPrint_Terminated")) {
								this.state = 40;
							}
							break;
						case 40:
							this.state = 41;
							Common.CallSubNew2(starter.processBA,
									starter.activityRef, "BTPrint_Terminated",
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
							// Uses the test address when useTestPrinter was set at the start of
							// the job.
							starter.printer.connect(_macaddress);
							break;
						case 45:
							this.state = -1;
							break;
						case 46:
							// resumed after the sleep
							this.state = 31;
							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					// A catchState of 0 means no handler is active, so the exception goes to the
					// caller.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					starter.processBA.setLastException(e);
				}
			}
		}
	}

	public static int _db_user_id;
	// when set, printing goes to a fixed printer address
	public static boolean useTestPrinter;
	public static String headerText = "";
	static starter mostCurrent;

	public static BA processBA;

	public codigo codeHelper = null;
	public infocuenta accountInfo = null;
	public tt translations = null;

}
