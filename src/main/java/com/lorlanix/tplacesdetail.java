/*
 * Looks up the name of a place from its place id through the Google Places details JSON service,
 * and reports the result to a caller-supplied module through subs named from an event prefix.
 * _initialize must run first: it binds the runtime context and stores the callback, event prefix
 * and key that later calls read. _getplacename starts an HTTP download with this object as its
 * target. The finished job comes back through callSub into _jobdone, which either reports a
 * connection failure or passes the body to _parseresult. _parseresult then calls either the prefix
 * plus "_OnSuccess" or the prefix plus "_OnError" with a single string.
 */
package com.lorlanix;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.HashMap;

public class tplacesdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Name-to-method table shared by every instance through the static field; it is filled by
     * reflection on the first initialization and reused after that.
     */
    private static HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    /**
     * Endpoint for the details request; the place id and key are added as query parameters by
     * _getplacename.
     */
    public String _url = "";
    public String _apikey = "";
    public String _placeid = "";
    /**
     * Prefix for the callback sub names, such as "Places" giving Places_OnSuccess and
     * Places_OnError.
     */
    public String _event = "";
    /**
     * Module whose subs receive the results; it is only called when a sub with the composed name
     * exists there.
     */
    public Object _callback = null;
    public b4a.example.dateutils _dateutils = null;
    public com.lorlanix.main _main
        = null;
    public com.lorlanix.codigo _codigo
        = null;
    public com.lorlanix.starter _starter
        = null;
    public com.lorlanix.edicion _edicion
        = null;
    public com.lorlanix.adjuntosemail _adjuntosemail
        = null;
    public com.lorlanix.appreload _appreload
        = null;
    public com.lorlanix.biometricactividad _biometricactividad
        = null;
    public com.lorlanix.bitmaps _bitmaps
        = null;
    public com.lorlanix.buscador _buscador
        = null;
    public com.lorlanix.buscaold _buscaold
        = null;
    public com.lorlanix.calendario _calendario
        = null;
    public com.lorlanix.catalogo _catalogo
        = null;
    public com.lorlanix.condiciones _condiciones
        = null;
    public com.lorlanix.creadocumento _creadocumento
        = null;
    public com.lorlanix.cropimage _cropimage
        = null;
    public com.lorlanix.downloadservice _downloadservice
        = null;
    public com.lorlanix.edit _edit
        = null;
    public com.lorlanix.firebasemessaging _firebasemessaging
        = null;
    public com.lorlanix.firmacontratoservicio _firmacontratoservicio
        = null;
    public com.lorlanix.firmar _firmar
        = null;
    public com.lorlanix.firmarprotecciondatos _firmarprotecciondatos
        = null;
    public com.lorlanix.googlemapclientes _googlemapclientes
        = null;
    public com.lorlanix.googlemapedit _googlemapedit
        = null;
    public com.lorlanix.infoamigos _infoamigos
        = null;
    public com.lorlanix.infocuenta _infocuenta
        = null;
    public com.lorlanix.login _login
        = null;
    public com.lorlanix.muestraimagen _muestraimagen
        = null;
    public com.lorlanix.pdfview _pdfview
        = null;
    public com.lorlanix.pdfwebview _pdfwebview
        = null;
    public com.lorlanix.preferencias _preferencias
        = null;
    public com.lorlanix.scanner _scanner
        = null;
    public com.lorlanix.scanner_land _scanner_land
        = null;
    public com.lorlanix.slideimage _slideimage
        = null;
    public com.lorlanix.tpv _tpv
        = null;
    public com.lorlanix.tt _tt
        = null;
    public com.lorlanix.asschedulerinternshared _asschedulerinternshared
        = null;
    public com.lorlanix.asschedulerutils _asschedulerutils
        = null;
    public com.lorlanix.httputils2service _httputils2service
        = null;
    public com.lorlanix.b4xcollections _b4xcollections
        = null;
    public com.lorlanix.xuiviewsutils _xuiviewsutils
        = null;

    /**
     * Creates the BA context once per instance and then runs _class_globals, which resets _url,
     * _apikey, _placeid, _event and _callback to their defaults.
     */
    private void innerInitialize(BA _ba)
        throws Exception {
        if (ba == null) {
            ba =
                new BA(_ba, this, htSubs,
                       "com.lorlanix.tplacesdetail");
            // Only the first instance loads the sub table; later instances pass the already-filled
            // htSubs to the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection instead of through raiseEvent2.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().
                getMethod("_class_globals",
                          com.lorlanix.tplacesdetail.class).invoke(this,
                                                                         new Object[] {
                                                                             null });
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals()
        throws Exception {
        _url = "https://maps.googleapis.com/maps/api/place/details/json";
        _apikey = "";
        _placeid = "";
        _event = "";
        _callback = new Object();
        return "";
    }

    /**
     * Returns the id passed to the latest _getplacename call, or an empty string before any call,
     * because _class_globals sets it to "".
     */
    public String _getplaceid()
        throws Exception {
        return _placeid;
    }

    /**
     * Starts the request and returns at once; the name arrives later through the callback subs.
     * The id is stored before the download so that _getplaceid can report which request is in
     * flight.
     */
    public String _getplacename(String _placeid)
        throws Exception {
        com.lorlanix.httpjob _j =
            null;
        _j = new com.lorlanix.httpjob();
        this._placeid = _placeid;
        // This object is the job's target, so its completion is routed back through callSub to
        // _jobdone. The job name itself is not checked there.
        _j._initialize(ba, "GetPlaceNameFromId", this);
        // The array alternates parameter names and values, giving placeid=<id>&key=<apikey>.
        _j._download(_url,
                    new String[] {
                    "placeid",
                    _placeid,
                    "key",
                    _apikey
                });
        return "";
    }

    /**
     * The stored values are assigned after innerInitialize because its _class_globals run would
     * otherwise reset _event, _apikey and _callback to their defaults.
     */
    public String _initialize(anywheresoftware.b4a.BA _ba,
                              Object _callback1,
                              String _event1,
                              String _apikey1)
        throws Exception {
        innerInitialize(_ba);
        _callback = _callback1;
        _event = _event1;
        _apikey = _apikey1;
        return "";
    }

    /**
     * A failed job, such as no network, is reported with a fixed connection message. A successful
     * job hands the raw body to _parseresult even if the body's status field reports an error.
     */
    public String _jobdone(com.lorlanix.httpjob _j)
        throws Exception {
        if (_j._success) {
            _parseresult(_j._getstring());
        } else {
            if (anywheresoftware.b4a.keywords.Common.SubExists(ba,
                                                               _callback,
                                                               _event +
                                                                   "_OnError"))
                anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,
                                                                 _callback,
                                                                 _event +
                                                                     "_OnError",
                                                                 (Object) ("Unable to connect to Google."));
        }
        return "";
    }

    /**
     * Reads the top-level "status" and maps each value to one outcome. The variable _error holds
     * the string passed to the callback in every case: the place name for OK, an empty string for
     * NOT_FOUND and ZERO_RESULTS, and a message for the other statuses.
     */
    public String _parseresult(String _json)
        throws Exception {
        anywheresoftware.b4a.objects.collections.JSONParser _parser =
            null;
        anywheresoftware.b4a.objects.collections.Map _searchresults =
            null;
        anywheresoftware.b4a.objects.collections.Map _result =
            null;
        String _status = "";
        String _error = "";
        // set for the statuses that are reported through _OnError
        boolean _haserror = false;
        _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
        _searchresults = new anywheresoftware.b4a.objects.collections.Map();
        _result = new anywheresoftware.b4a.objects.collections.Map();
        _parser.Initialize(_json);
        _searchresults =
            _parser.NextObject();
        _error = "";
        _status = BA.ObjectToString(_searchresults.Get((Object) ("status")));
        // switchObjectToInt returns the index of the matching string, 0 to 5. Any other status
        // falls to the default branch.
        switch (BA.switchObjectToInt(_status, "OK", "NOT_FOUND",
                                     "ZERO_RESULTS", "OVER_QUERY_LIMIT",
                                     "REQUEST_DENIED", "INVALID_REQUEST")) {
            case 0:
                // Wraps the raw "result" object so that fields can be read with Get; "name" is
                // expected inside it.
                _result = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(
                    new anywheresoftware.b4a.objects.collections.Map(),
                    (java.util.Map) (_searchresults.Get((Object) ("result"))));
                _error = BA.ObjectToString(_result.Get((Object) ("name")));
                // Keeps only the text before the first " - ". For example, "Cafe Sol - Centro" has
                // the separator at index 8, so substring(0, 8) gives "Cafe Sol". A name without
                // the separator is kept whole.
                int _p = _error.indexOf(" - ");
                if (_p > -1)
                    _error = _error.substring((int) ((0)),
                                              (int) ((_p)));
                break;
            // A place that is not found is still reported through _OnSuccess, with an empty name,
            // so callers must treat "" as no match.
            case 1:
            case 2:
                _error = "";
                break;
            case 3:
                _error = "Error: Over quota.";
                _haserror = true;
                break;
            case 4:
                _error = "Error: Request denied.";
                _haserror = true;
                break;
            case 5:
                _error = "Error: Invalid request.";
                _haserror = true;
                break;
            default:
                _error = "Error: Server error. Try again.";
                _haserror = true;
                break;
        }
        // Exactly one of the two subs is attempted. When the matching sub is absent from
        // _callback, nothing is reported at all.
        if (_haserror) {
            if (anywheresoftware.b4a.keywords.Common.SubExists(ba,
                                                               _callback,
                                                               _event +
                                                                   "_OnError"))
                anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,
                                                                 _callback,
                                                                 _event +
                                                                     "_OnError",
                                                                 (Object) ((_error
                                                                     )));
        } else {
            if (anywheresoftware.b4a.keywords.Common.SubExists(ba,
                                                               _callback,
                                                               _event +
                                                                   "_OnSuccess"))
                anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,
                                                                 _callback,
                                                                 _event +
                                                                     "_OnSuccess",
                                                                 (Object) (_error));
        }
        return "";
    }

    /**
     * Dispatch entry used by the runtime; "JOBDONE" is the only name handled here. The sender is
     * stored first so that the called sub can read it. Any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args)
        throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "JOBDONE"))
            return _jobdone((com.lorlanix.httpjob) args[0]);
        return BA.SubDelegator.SubNotFound;

    }
}
