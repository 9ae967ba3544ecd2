package com.lorlanix;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

//Service
public class starter extends Service {

	static starter mostCurrent;
	public static BA processBA;
	/**
	 * Runs when the printer reports an error. It shows the last exception's message only if it is
	 * non-empty, then reports failure to the print target. Any exception here is caught and shown,
	 * so it never propagates.
	 */
	public static String _printer1_error() throws Exception{
		try {
			if (!Common.LastException(processBA).getMessage().equals(""))
				Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(processBA).getMessage()),true);
			// Notify the printing component, if it is active and handles the event
			if (!Common.IsPaused(processBA, printEventTarget) && Common.SubExists(processBA, printEventTarget, "BTPrint_Terminated")){
				// false marks an abnormal end, and the terminated handler passes true, so the
				// target can tell the two apart.
				Common.CallSubNew2(processBA, printEventTarget, "BTPrint_Terminated",false);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			codigo.showError(processBA, BA.ObjectToString(Common.LastException(processBA)));
		}
		return "";
	}
	/**
	 * A normal end of printing reports success (true) to the same BTPrint_Terminated handler.
	 */
	public static String _printer1_terminated() throws Exception{
		try {
			if (!Common.IsPaused(processBA, printEventTarget) && Common.SubExists(processBA, printEventTarget, "BTPrint_Terminated")){
				Common.CallSubNew2(processBA, printEventTarget, "BTPrint_Terminated",true);
			}
		} catch (Exception e) {
			processBA.setLastException(e);
			codigo.showError(processBA, BA.ObjectToString(Common.LastException(processBA)));
		}
		return "";
	}

	
	public codigo codeHelper = null;

}
