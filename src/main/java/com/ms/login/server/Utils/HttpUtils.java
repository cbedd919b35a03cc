/*
 * Sends HTTP requests to the login service, each on a new background thread, and reports the
 * outcome to an HttpCallBack or as a Message to a Handler. doHttp chooses between doGet, which
 * appends URL-encoded parameters to the URL, and doPost, which sends them as a JSON body. The
 * caller's type code selects extras: some codes add a Monster header built from the current minute
 * and a fixed suffix, and codes 6 and 7 turn POST into PUT. Callbacks run on the worker thread,
 * and synchronized only serializes starting the threads.
 */
package com.ms.login.server.Utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * GET请求
     */
    public static final int METHOD_GET = 0;
    /**
     * POST请求
     */
    public static final int METHOD_POST = 1;
    /**
     * 超时设置
     */
    private static final int TIMEOUT_IN_MILLIONS = 10 * 1000;

    /**
     * The single instance is created when getInstance first touches this holder class.
     */
    private static class HttpUtilsHolder {
        private static HttpUtils httpUtils = new HttpUtils();
    }

    public static HttpUtils getInstance() {
        return HttpUtils.HttpUtilsHolder.httpUtils;
    }

    /**
     * 访问网络
     *
     * @param method     请求方法{@link HttpUtils#METHOD_GET,HttpUtils#METHOD_POST}
     * @param url        地址
     * @param params     参数
     * @param type       当前请求类型
     * @param httpCallBack 回调
     */
    public synchronized void doHttp(int method, String url,
                                    Map<String, String> params, int type,
                                    HttpCallBack httpCallBack) {
        // A method value other than METHOD_GET or METHOD_POST starts no request and calls no
        // callback.
        switch (method) {
            case METHOD_GET:
                // A question mark is always added, so an empty map gives a URL ending in "?";
                // params {phone: "1 2"} add "?phone=1+2".
                url = url + "?" + prepareParamForGet(params);
                doGet(url, type, httpCallBack);
                break;
            case METHOD_POST:
                doPost(url, params, type, httpCallBack);
                break;
        }

    }


    /**
     * Fetches urlStr with GET on a new thread and posts to callBack: what 0 with the full body on
     * HTTP 200, or what -100 with whatever text was read when anything fails, including a non-200
     * status.
     */
    public synchronized void  doGetHandler(final String urlStr, final Handler callBack){
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpURLConnection conn = null;
                InputStream is = null;
                StringBuilder sb = new StringBuilder();
                try {
                    // The URL is trimmed before parsing, so spaces around the caller's string
                    // don't matter.
                    URL url = new URL(urlStr.trim()); // URL对象
                    conn = (HttpURLConnection) url.openConnection(); // 使用URL打开一个链接
                    conn.setReadTimeout(TIMEOUT_IN_MILLIONS);  //超时设置
                    conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
                    conn.setRequestMethod("GET");  //使用GET方法访问网络
                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "Keep-Alive");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("charset", "utf-8");
                    // Any status other than 200 becomes an exception, so it takes the -100 path
                    // with an empty body.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) { //200返回成功
                        throw new RuntimeException(" responseCode is not 200 ... ");
                    }
                    is = conn.getInputStream();   //获取输入流
                    byte[] bytBuffer = new byte[1024];
                    int len = 0;
                    // Reads in 1024-byte chunks, decoding each chunk as UTF-8 and appending it.
                    while ((len = is.read(bytBuffer)) != -1) {
                        sb.append(new String(bytBuffer, 0, len, "utf-8"));
                    }
                    is.close();  //关闭输入流
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = sb.toString();
                    callBack.sendMessage(message);
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = -100;
                    message.obj = sb.toString();
                    callBack.sendMessage(message);
                    e.printStackTrace();
                } finally {
                    // Closes the stream again if it was opened and always disconnects; a failure
                    // while closing posts one more -100 message.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Message message = Message.obtain();
                            message.what = -100;
                            message.obj = sb.toString();
                            callBack.sendMessage(message);
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();//释放链接
                    }
                }
            }
        }.start();


    }


    /**
     * GET请求
     *
     * @param urlStr
     * @param type         当前请求类型
     * @param httpCallBack 回调
     */

    public synchronized void doGet(final String urlStr, final int type, final HttpCallBack httpCallBack) {
        // The whole request, including the website-time lookup for the header, runs on this
        // thread, so doGet returns at once.
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean success = false;
                HttpURLConnection conn = null;
                InputStream is = null;
                StringBuilder sb = new StringBuilder();
                try {
                    URL url = new URL(urlStr.trim());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
                    conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
                    // Type 4 requests get a Monster header: SystemUtil.md5Password of the minute
                    // stamp in yyyyMMddHHmm form plus "guest". The stamp comes from
                    // getWebsiteDatetime and falls back to the device clock when that returns
                    // empty.
                    if (type == 4) {
                        //设置请求头
                        String currentDate = SystemUtil.getWebsiteDatetime("http://www.ntsc.ac.cn", "yyyyMMddHHmm");
                        if (TextUtils.isEmpty(currentDate)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                            currentDate = dateFormat.format(new Date());
                        }
                        String md5CurrentDate = SystemUtil.md5Password(currentDate + "guest");
                        conn.setRequestProperty("Monster", md5CurrentDate);
                    }
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Charset", "utf-8");
                    // Non-200 responses become an exception and reach onError with its message.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException(" responseCode is not 200 ... ");
                    }
                    is = conn.getInputStream();
                    byte[] bytBuffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(bytBuffer)) != -1) {
                        sb.append(new String(bytBuffer, 0, len, "utf-8"));
                    }
                    is.close();
                    // The body must be JSON with a boolean success field; a missing field or
                    // non-JSON body throws and goes to onError. onSuccess gets the full body
                    // whether success is true or false, so callers must check the flag.
                    JSONObject object = new JSONObject(sb.toString());
                    success = object.getBoolean("success");
                    httpCallBack.onSuccess(success, type, sb.toString());
                } catch (Exception e) {
                    // Passes the exception message; success stays false unless the JSON was
                    // parsed, and exceptions thrown by onSuccess itself also land here.
                    httpCallBack.onError(success, type, e.getMessage());
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            httpCallBack.onError(success, type,  e.getMessage());
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * POST请求
     *
     * @param url
     * @param param        参数
     * @param type         当前请求类型
     * @param httpCallBack 回调
     */
    public synchronized void doPost(final String url,
                                    final Map<String, String> param, final int type, final HttpCallBack httpCallBack) {


        // Runs on its own thread like doGet; the body is a flat JSON object with one string field
        // per param entry.
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean success = false;
                HttpURLConnection conn = null;
                OutputStream out = null;
                BufferedReader reader = null;
                StringBuffer sb = new StringBuffer();
                try {
                    JSONObject jsonObject = new JSONObject();
                    List<String> keys = new ArrayList<String>(param.keySet());
                    for (String k : keys
                    ) {
                        jsonObject.put(k, param.get(k));
                    }
                    URL u = new URL(url);
                    conn = (HttpURLConnection) u.openConnection();
                    conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
                    conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
                    //设置请求头
                    String currentDate = SystemUtil.getWebsiteDatetime("http://www.ntsc.ac.cn", "yyyyMMddHHmm");

                    // The website time is fetched for every type but used only here: type 0 hashes
                    // the stamp with "sms" and type 5 with "guest", each falling back to the
                    // device clock when the fetch returns empty.
                    if (type == 0) {
                        if (TextUtils.isEmpty(currentDate)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                            currentDate = dateFormat.format(new Date());
                        }
                        String md5CurrentDate = SystemUtil.md5Password(currentDate + "sms");
                        conn.setRequestProperty("Monster", md5CurrentDate);
                    }
                    if (type == 5) {
                        if (TextUtils.isEmpty(currentDate)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                            currentDate = dateFormat.format(new Date());
                        }
                        String md5CurrentDate = SystemUtil.md5Password(currentDate + "guest");
                        conn.setRequestProperty("Monster", md5CurrentDate);
                    }

                    // Types 6 and 7 send the same JSON body with PUT; every other type uses POST.
                    if (type == 6) {
                        conn.setRequestMethod("PUT");
                    } else if (type == 7) {
                        conn.setRequestMethod("PUT");
                    } else {
                        conn.setRequestMethod("POST");
                    }
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Length", String.valueOf(jsonObject.toString().getBytes().length));
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setUseCaches(false); //不使用缓存
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setReadTimeout(TIMEOUT_IN_MILLIONS);
                    conn.setConnectTimeout(TIMEOUT_IN_MILLIONS);
                    //上面的代码配置了许多HttpURLConnection对象的属性，其中Content-Length属性指定为POST数据的长度
                    conn.connect(); //建立链接
                    // The body is written and the stream closed before getResponseCode, which then
                    // reads the reply to it.
                    out = conn.getOutputStream();  //输出流
                    out.write(jsonObject.toString().getBytes("utf-8")); //写入要POST的数据
                    out.flush(); //清空缓冲区，提交POST数据
                    out.close(); //关闭输出流
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new RuntimeException(" responseCode is not 200 ... ");
                    }
                    // Reads the reply line by line, adding a newline after each line, then applies
                    // the same success-field rule as doGet.
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    JSONObject object = new JSONObject(sb.toString());
                    success = object.getBoolean("success");
                    String result = sb.toString();
                    httpCallBack.onSuccess(success, type, result);
                } catch (Exception e) {
                    // Unlike doGet, failures here report empty content rather than the exception
                    // message.
                    httpCallBack.onError(success, type, "");
                    e.printStackTrace();
                } finally {
                    //finally中关闭输出流和读数据的bufferReader实例
            try {
                if (out != null) {
                    out.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

}.

    start();

    }

    /**
     * 拼凑POST参数
     *
     * @param paramMap
     * @return
     */
    private static synchronized String prepareParam(Map<String, String> paramMap) {
        StringBuffer sb = new StringBuffer();
        // Joins entries as key=value pairs separated by & with no URL encoding, in map iteration
        // order, then drops the leading &. For example, {a=1, b=2} iterated in that order gives
        // "a=1&b=2", and an empty map gives an empty string.
        if (paramMap.isEmpty()) {
            return "";
        } else {
            for (Iterator<Map.Entry<String, String>> iTor = paramMap.entrySet().iterator(); iTor.hasNext(); ) {
                Map.Entry<String, String> e = iTor.next();
                sb.append("&").append(e.getKey()).append("=").append(e.getValue());
            }
            return sb.toString().replaceFirst("&", "");
        }
    }

    /**
     * 拼凑GET参数
     *
     * @param paramMap
     * @return
     */
    public synchronized static String prepareParamForGet(Map<String, String> paramMap) {
        StringBuffer sb = new StringBuffer();
        if (paramMap.isEmpty()) {
            return "";
        } else {
            for (Iterator<Map.Entry<String, String>> iTor = paramMap.entrySet().iterator(); iTor.hasNext(); ) {
                Map.Entry<String, String> e = iTor.next();
                try {
                    // Empty values are appended unencoded, giving "key="; other values are
                    // URL-encoded as UTF-8, so a space becomes +.
                    if (TextUtils.isEmpty(e.getValue())) {
                        sb.append("&").append(e.getKey()).append("=").append(e.getValue());
                    } else {
                        sb.append("&").append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "utf-8"));
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
            // replaceFirst strips only the leading separator and keeps the & between later pairs.
            return sb.toString().replaceFirst("&", "");
        }
    }

}
