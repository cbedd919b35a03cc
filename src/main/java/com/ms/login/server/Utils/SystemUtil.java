package com.ms.login.server.Utils;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.ms.login.login.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemUtil {

    /**
     * MD5 加密，32 位小写
     */
    public static String md5Password(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 手机号：11 位
     */
    public static boolean isCelPhoneNo(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6~20 位数字或字母
     */
    public static boolean isCelPassWord(String password) {
        return password.matches("[A-Za-z0-9]{6,20}");
    }

    /**
     * 账号：数字或字母
     */
    public static boolean isCelCount(String count) {
        return count.matches("[A-Za-z0-9]+");
    }

    /**
     * 显示或隐藏密码
     */
    public static void isShowPassword(ImageView imageView, EditText editText) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_show_password_in);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_show_password);
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * 网站时间（响应头 Date），取不到时返回 null
     */
    public static String getWebsiteDatetime(String webUrl, String pattern) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(webUrl).openConnection();
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(3000);
            conn.connect();
            long date = conn.getDate();
            conn.disconnect();
            if (date == 0) {
                return null;
            }
            return new SimpleDateFormat(pattern).format(new Date(date));
        } catch (Exception e) {
            return null;
        }
    }
}
