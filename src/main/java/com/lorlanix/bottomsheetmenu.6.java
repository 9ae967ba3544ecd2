package com.lorlanix;

import android.graphics.Bitmap;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import de.amberhome.objects.appcompat.ACCheckBoxWrapper;

public class bottomsheetmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public String _eventname = "";
    public String _mclient_id = "";
    public Object _usertype = null;
    public InputDialog.CustomLayoutDialog _dialog = null;
    public ACCheckBoxWrapper _checkbox_vertodosejercicios = null;
    public main _main = null;
    public starter _starter = null;
    public tt _projectcodemodule = null;

/**
 * Coroutine for cargainforme: each case of resume is one step, and a WaitFor returns from resume
 * so the next call continues at the stored state.
 */
public static class ResumableSub_cargainforme extends BA.ResumableSub {
public ResumableSub_cargainforme(com.lorlanix.bottomsheetmenu parent,String _informe,int _bottomsheetid) {
this.parent = parent;
this._informe = _informe;
this._bottomsheetid = _bottomsheetid;
}
Object _sf = null;
PanelWrapper _pnl = null;
int _result = 0;
com.lorlanix.bottomsheetmenu parent;
String _informe;
int _bottomsheetid;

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
// Only ask while no answer has been stored in the preferences
this.state = 26;
// An empty preference means no answer was ever saved; "1" or "0" skips the dialog entirely.
if ((parent._starter._preferences.GetString("mostrarvertodosejercicios")).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 25;
// Also skipped once flag1 is True, so a positive answer in this session is not asked again.
if (parent._starter._flag1==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Show the question dialog and wait until its layout is ready
_sf = parent._dialog.ShowAsync(parent._projectcodemodule._translate(ba,"Desea ver todos los años?"),parent._projectcodemodule._translate(ba,"SI").toUpperCase(),"",parent._projectcodemodule._translate(ba,"NO").toUpperCase(),ba,(Bitmap)(parent.__c.Null),parent.__c.False);
parent._dialog.SetSize(parent.__c.PerXToCurrent((float) (100),ba),parent.__c.DipToCurrent((int) (200)));
// The check box can only be added after dialog_ready delivers the panel, so this wait must come
// before adding it.
parent.__c.WaitFor("dialog_ready", ba, this, _sf);
this.state = 34;
return;
case 34:
this.state = 7;
// Add the "don't ask again" check box to the dialog panel, then wait for the answer
_pnl = (PanelWrapper) result[0];
parent._checkbox_vertodosejercicios.Initialize(ba,"checkbox_vertodosejercicios");
parent._checkbox_vertodosejercicios.setText(BA.ObjectToCharSequence(parent._projectcodemodule._translate(ba,"No volver a preguntarlo")));
parent._checkbox_vertodosejercicios.setTextColor(parent._starter._textcolor);
_pnl.AddView((View)(parent._checkbox_vertodosejercicios.getObject()),parent.__c.DipToCurrent((int) (20)),(int) (0),_pnl.getWidth(),parent.__c.DipToCurrent((int) (80)));
parent.__c.WaitFor("dialog_result", ba, this, _sf);
this.state = 35;
return;
case 35:
this.state = 7;
// Result values are DialogResponse constants; anything other than POSITIVE, including cancel,
// takes the negative branch.
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 24;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
parent._starter._flag1 = parent.__c.True;
if (true) break;

case 10:
this.state = 15;
if (parent._checkbox_vertodosejercicios.getChecked()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// The choice is saved only when the box is checked; otherwise it lasts just for this session
// through flag1.
parent._starter._preferences.SetString("mostrarvertodosejercicios","1");
if (true) break;

case 15:
this.state = 24;
if (true) break;

case 17:
this.state = 18;
parent._starter._flag1 = parent.__c.False;
if (true) break;

case 18:
this.state = 23;
if (parent._checkbox_vertodosejercicios.getChecked()) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 23;
parent._starter._preferences.SetString("mostrarvertodosejercicios","0");
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
// A stored "1" forces flag1 True here even if the dialog was never shown.
if ((parent._starter._preferences.GetString("mostrarvertodosejercicios")).equals("1") || parent._starter._flag1) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Showing everything: reset the list position and search state
parent._starter._flag1 = parent.__c.True;
parent._starter._intvalue6 = (int) (0);
parent._main._listposition = (int) (0);
parent._main._searchtext = "";
if (true) break;

case 29:
this.state = 30;
parent._main._filtertext = "";
parent._main._pagenumber = (int) (0);
// Reset paging and filters before the report sub runs, since it is called with a filter on the
// current client_id.
parent._main._result_id_from_listview = parent._mclient_id;
parent._main._showresult = parent.__c.False;
// Delayed call: the informe sub runs after this resume returns, on the main object's message
// queue.
parent.__c.CallSubDelayed2(ba,(Object)(parent._main.getObject()),_informe," (fi_clients.client_id="+parent._mclient_id+") ");
if (true) break;

case 30:
this.state = 33;
// The callback is optional; the owner only receives BottomSheetItemClick with the event name and
// sheet id if it defines it.
if (parent.__c.SubExists(ba,parent._usertype,"BottomSheetItemClick")) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
parent.__c.CallSubNew3(ba,parent._usertype,"BottomSheetItemClick",(Object)(parent._eventname),(Object)(_bottomsheetid));
if (true) break;

case 33:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
