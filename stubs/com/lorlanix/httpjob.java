// Stand-in for the B4X library HttpUtils2 job class (compiled into the app, not served by any registry): one HTTP(S) request run on a thread; raises JobDone(job) on its target.
package com.lorlanix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob extends B4AClass.ImplB4AClass {
    public boolean _success;
    public String _errormessage = "";
    /** The credentials answered to a 401 (Basic). */
    public String _username = "";
    public String _password = "";
    private Object target;
    private final OkHttpClientWrapper.OkHttpRequest request = new OkHttpClientWrapper.OkHttpRequest();
    private OkHttpClientWrapper.OkHttpResponse response;

    public static class _multipartfiledata {
        public String KeyName = "";
        public String Dir = "";
        public String FileName = "";
        public String ContentType = "";

        public void Initialize() {
            KeyName = Dir = FileName = ContentType = "";
        }
    }

    /** JobDone(job) goes to target's sub when the request has finished. */
    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        // The _name argument is not kept here. The library's HttpJob stores it as JobName, so a
        // JobDone handler can tell jobs apart.
        ba = new BA(_ba, this, null, "com.lorlanix.httpjob");
        target = _target;
        return "";
    }

    public String _poststring(String _link, String _text) throws Exception {
        return _postbytes(_link, _text.getBytes(StandardCharsets.UTF_8));
    }

    /** A form post (application/x-www-form-urlencoded unless a Content-Type header is set later). */
    public String _postbytes(String _link, byte[] _data) throws Exception {
        request.InitializePost2(_link, _data);
        request.SetContentType("application/x-www-form-urlencoded");
        return send();
    }

    /** Posts the file's bytes; its name goes in the Content-Disposition header. */
    public String _postfile(String _link, String _dir, String _filename) throws Exception {
        try (InputStream in = File.openInput(_dir, _filename)) {
            request.InitializePost(_link, in, -1);
        }
        request.SetContentType("application/octet-stream");
        request.SetHeader("Content-Disposition", "attachment; filename=\"" + _filename + "\"");
        return send();
    }

    /** A multipart/form-data post: the name/value fields of the Map, then the files (List of _multipartfiledata). */
    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        String boundary = "----------" + Long.toHexString(System.nanoTime());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (_namevalues != null && _namevalues.IsInitialized()) {
            for (java.util.Map.Entry<Object, Object> e : _namevalues.getObject().entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                        + BA.ObjectToString(e.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        if (_files != null && _files.IsInitialized()) {
            for (Object o : _files.getObject()) {
                _multipartfiledata fd = (_multipartfiledata) o;
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
                        + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = File.openInput(fd.Dir, fd.FileName)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        request.InitializePost2(_link, out.toByteArray());
        request.SetContentType("multipart/form-data; boundary=" + boundary);
        return send();
    }

    public String _download(String _link) throws Exception {
        request.InitializeGet(_link);
        return send();
    }

    /** A GET with the query parameters given as name, value, name, value... (URL-encoded). */
    public String _download(String _link, String[] _parameters) throws Exception {
        StringBuilder sb = new StringBuilder(_link);
        for (int i = 0; i + 1 < _parameters.length; i += 2) {
            sb.append(i == 0 && _link.indexOf('?') < 0 ? '?' : '&').append(URLEncoder.encode(_parameters[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(_parameters[i + 1], "UTF-8"));
        }
        return _download(sb.toString());
    }

    /** The request, for headers and timeout; they apply when it is sent, after the calling sub has returned. */
    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return request;
    }

    private String send() {
        BA.handler.post(new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    public void run() {
                        execute();
                    }
                }, "httpjob").start();
            }
        });
        return "";
    }

    private void execute() {
        OkHttpClientWrapper.OkHttpResponse r = null;
        String error = "";
        try {
            r = request.execute();
            if (r.getStatusCode() == 401 && _username.length() > 0) {
                request.SetHeader("Authorization", "Basic " + Base64.encodeToString(
                        (_username + ":" + _password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                r = request.execute();
            }
            if (!r.isSuccessful()) {
                error = r.getErrorResponse();
                if (error.length() == 0) error = "HTTP " + r.getStatusCode();
            }
        } catch (Exception e) {
            error = e.toString();
        }
        final OkHttpClientWrapper.OkHttpResponse result = r;
        final String message = error;
        BA.handler.post(new Runnable() {
            public void run() {
                response = result;
                _success = result != null && result.isSuccessful();
                _errormessage = message;
                Common.CallSubDelayed2(ba, target, "JobDone", httpjob.this);
            }
        });
    }

    private byte[] body() {
        return response == null ? new byte[0] : response.getBody();
    }

    public OkHttpClientWrapper.OkHttpResponse _getresponse() throws Exception {
        return response;
    }

    /** The response body as UTF-8 text. */
    public String _getstring() throws Exception {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** The body as a bitmap; not initialized when it is no image. */
    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        byte[] b = body();
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                BitmapFactory.decodeByteArray(b, 0, b.length));
    }

    /** The body as a bitmap of width x height (fitting inside it with keepAspectRatio). */
    public CanvasWrapper.BitmapWrapper _getbitmap(int _width, int _height, boolean _keepaspectratio) throws Exception {
        CanvasWrapper.BitmapWrapper b = _getbitmap();
        Bitmap src = b.getObject();
        if (src == null) return b;
        if (_keepaspectratio) {
            double r = Math.min((double) _width / src.getWidth(), (double) _height / src.getHeight());
            _width = (int) Math.round(src.getWidth() * r);
            _height = (int) Math.round(src.getHeight() * r);
        }
        b.setObject(Bitmap.createScaledBitmap(src, Math.max(1, _width), Math.max(1, _height), true));
        return b;
    }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        return (File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new ByteArrayInputStream(body()));
    }

    /** Frees the response. */
    public String _release() throws Exception {
        // This stub only drops the reference to the response. The library's HttpJob also deletes
        // the temporary file that holds the downloaded body.
        response = null;
        return "";
    }
}
