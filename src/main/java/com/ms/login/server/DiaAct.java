/*
 * Runs a multi-screen login flow in one translucent dialog class, where the int given to the
 * constructor picks the layout, its click handlers and the window height. Switching screens
 * dismisses the current dialog and shows a fresh DiaAct of another type with the same
 * LoginCallBack, so each instance only holds the views of its own layout. Button handlers check
 * the input, then chain HTTP calls through HttpUtils: code checks lead to register, reset or bind
 * requests, and register responses feed loginGame. State shared across screens lives in SPUtils
 * keys, such as the flags resetPassWord, bindPhone, isRegister, isBreak and isOnly and the account
 * history in data, which onCreate resets or reads. A successful login ends in a loading dialog
 * that reports the uuid to LoginCallBack.success after about two seconds, unless the user breaks
 * out first.
 */
package com.ms.login.server;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.login.login.R;
import com.ms.login.server.Utils.Constant;
import com.ms.login.server.Utils.CountDownTimerUtils;
import com.ms.login.server.Utils.DensityUtil;
import com.ms.login.server.Utils.HttpCallBack;
import com.ms.login.server.Utils.HttpUtils;
import com.ms.login.server.Utils.SPUtils;
import com.ms.login.server.Utils.SystemUtil;
import com.ms.login.server.Utils.ToastUtil;
import com.ms.login.server.nativeApi.LoginCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DiaAct extends Dialog {
    private Context mContext;
    /**
     * Root of the layout inflated for this instance's type; type 8 never calls init, so it stays
     * null there.
     */
    private View view;
    private TextView tv_protocol;
    private TextView tv_count_login_act;
    private TextView tv_register_act;
    private TextView tv_forget_password_act;
    private TextView tv_back_numlogin;
    private EditText etLoginPassword;
    private EditText etVerCode;
    private EditText countEt;
    private ImageView ivCleanUp;
    private ImageView ivShowPassword;
    private TextView getCode;
    private TextView register;
    private TextView tv_quickLogin;
    private TextView loginGame;
    private CheckBox checkBox;
    private ImageView img_loading_circle;
    private TextView iv_reset_account_text;
    private TextView tv_loading_user;
    /**
     * Null until the first successful code request in this dialog.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private LoginCallBack loginCallBack;
    /**
     * Screen selector fixed at construction: 0 phone-and-code login, 1 account-and-password login,
     * 2 register, 3 tourist, 4 bind phone, 5 reset password, 6 success tip, 7 loading, 8 silent
     * auto-login. Nearly every block in onCreate, init and initEvents branches on it.
     */
    private int actionType;
    private static final String TAG = "msgLog";
    private TextView reset_password;
    private TextView tv_bindPhone_now;
    private TextView tv_wait;
    private ImageView ivList;
    private LinearLayout linerUserName;
    /**
     * Set by the password TextWatcher when the user edits the field. When true, login hashes the
     * typed password with md5Password instead of resending the stored lastAccountPassKey.
     */
    private boolean isChangePassWord = false;

    /**
     * Static so the loading view's own tap handlers and the timer handler in showLoadingAct reach
     * the same loading dialog. Each call to showLoadingAct replaces it.
     */
    private static DiaAct loadDiaAct;
    /**
     * Delay in milliseconds for every screen-switch post and for the loading timer's first run; at
     * 0 the posted work runs on a later pass of the message queue rather than inline.
     */
    private static final int time = 0;


    /**
     * Stores only the context, screen type and callback; views and window size are set up in
     * onCreate, which runs when show() is first called.
     */
    public DiaAct(Context context, int dialogType, LoginCallBack callBack) {
        // Theme_Translucent_NoTitleBar gives a see-through window with no title bar, so only the
        // inflated layout is visible.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
        actionType = dialogType;
        loginCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // ADJUST_PAN shifts the window when the soft keyboard opens, so the focused field stays
        // visible without resizing the fixed-size dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setCancelable(false);// 不可返回
        setCanceledOnTouchOutside(false);// 点击外面不消失
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.verticalMargin = 0;
        params.horizontalMargin = 0;
        window.setGravity(Gravity.CENTER);
        // Width is 310 dp for every type. The height starts at 300 dp, which types 0, 2 and 5
        // keep, and the checks below lower it per type; DensityUtil.dip2px converts both to
        // pixels.
        params.width = DensityUtil.dip2px(mContext, 310f);
        params.height = DensityUtil.dip2px(mContext, 300f);

        // Cleared before init so the saved password that initSetCount writes into the field does
        // not count as a user edit; the TextWatcher that can set this flag is attached later, in
        // initEvents.
        isChangePassWord = false;

        //无验证码登录
        if (actionType == 1) {
            params.height = DensityUtil.dip2px(mContext, 280f);
        }

        // 游客登录
        if (actionType == 3)
            params.height = DensityUtil.dip2px(mContext, 270f);

        // 绑定手机
        if (actionType == 4)
            params.height = DensityUtil.dip2px(mContext, 270f);

        //登陆成功
        if (actionType == 6) {
            params.height = DensityUtil.dip2px(mContext, 150f);
        }
        //登陆中
        if (actionType == 7) {
            // Each new loading dialog starts with isBreak false, so the timer in showLoadingAct
            // reports success unless a tap on the loading view sets it to true.
            SPUtils.put(mContext, "isBreak", false);
            params.height = DensityUtil.dip2px(mContext, 120f);
        }
        // Overrides the 270 dp set above, so the bind-phone screen ends at 230 dp.
        if (actionType == 4) {
            params.height = DensityUtil.dip2px(mContext, 230f);
        }

        // These flags steer checkByVerCode and the password watcher. Clearing them whenever a
        // dialog is created stops a flag set on one screen from redirecting a code check on the
        // next.
        SPUtils.put(mContext, "bindPhone", false);
        //重置密码
        SPUtils.put(mContext, "resetPassWord", false);

        SPUtils.put(mContext, "isSelectItem", false);
        SPUtils.put(mContext, "isRegister", false);

        SPUtils.put(mContext, "selectName", "");

        // Type 8 inflates nothing and never calls setContentView; it only attempts autoLogin, and
        // a successful login dismisses this dialog through loginGame.
        if (actionType == 8) {
            autoLogin();
        } else {
            init();
            initEvents();
        }
    }

    //初始化
    public void init() {

        // Each type binds its own subset of fields, and a field not bound here stays null. This is
        // why initEvents guards every listener with matching type checks.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        //手机快速登录界面
        if (actionType == 0) {
            view = inflater.inflate(R.layout.phone_login_layout, null);
            loginGame = view.findViewById(R.id.loginGame);
            getCode = view.findViewById(R.id.tv_get_code);
            tv_quickLogin = view.findViewById(R.id.tv_quickLogin);
            tv_count_login_act = view.findViewById(R.id.tv_login_now);
            tv_register_act = view.findViewById(R.id.tv_register_now);
            countEt = view.findViewById(R.id.et_account);
            ivCleanUp = view.findViewById(R.id.iv_clean_up);
            etVerCode = view.findViewById(R.id.etVerCode);
            checkBox = view.findViewById(R.id.checkedBox_1);
            tv_protocol = view.findViewById(R.id.tv_user_protocol);
        }

        //账号密码登录界面
        if (actionType == 1) {
            view = inflater.inflate(R.layout.count_login_layout, null);
            loginGame = view.findViewById(R.id.loginGame_1);
            tv_back_numlogin = view.findViewById(R.id.tv_reset_loginType);
            tv_register_act = view.findViewById(R.id.tv_register_now_1);
            tv_forget_password_act = view.findViewById(R.id.tv_forget_password);
            countEt = view.findViewById(R.id.et_account_1);
            etLoginPassword = view.findViewById(R.id.et_count_password);
            ivList = view.findViewById(R.id.iv_count_list);
            linerUserName = view.findViewById(R.id.user_count_name);
            checkBox = view.findViewById(R.id.checkedBox_2);
            tv_protocol = view.findViewById(R.id.tv_register_protocol_1);

            // Runs before initEvents, so the saved account and password are filled in before any
            // TextWatcher is attached, and an automatic login may start from here.
            initSetCount();

        }

        //注册账号界面
        if (actionType == 2) {
            view = inflater.inflate(R.layout.register, null);
            tv_back_numlogin = view.findViewById(R.id.tv_backlogin_now);
            register = view.findViewById(R.id.get_register);
            getCode = view.findViewById(R.id.tv_get_code_1);
            countEt = view.findViewById(R.id.et_account_2);
            ivCleanUp = view.findViewById(R.id.iv_clean_up);
            etVerCode = view.findViewById(R.id.etVerCode_1);
            etLoginPassword = view.findViewById(R.id.et_register_password);
            ivShowPassword = view.findViewById(R.id.iv_clean_password);
            tv_protocol = view.findViewById(R.id.tv_user_protocol_2);
            checkBox = view.findViewById(R.id.checkedBox_3);
        }

        //游客账号登录界面
        if (actionType == 3) {
            view = inflater.inflate(R.layout.tourist_login_layout, null);
            loginGame = view.findViewById(R.id.loginGame_2);
            tv_back_numlogin = view.findViewById(R.id.tv_backlogin_now_1);
            countEt = view.findViewById(R.id.et_tourist_account);
            etLoginPassword = view.findViewById(R.id.et_tourist_password);

            // These starting values are overwritten in initEvents with the stored tourist account
            // and password.
            countEt.setText("GY7789zd9as");
            etLoginPassword.setText("mx9748rsdsa");
            checkBox = view.findViewById(R.id.checkedBox_4);
            tv_protocol = view.findViewById(R.id.tv_user_protocol_3);

            // The cursor stays hidden until the field is tapped; the click listener in initEvents
            // turns it back on.
            countEt.setCursorVisible(false);//设置输入框中的光标不可见
        }
        //绑定手机界面
        if (actionType == 4) {
            view = inflater.inflate(R.layout.bind_phone_layout, null);
            getCode = view.findViewById(R.id.tv_get_code_2);
            tv_bindPhone_now = view.findViewById(R.id.tv_bind_now);
            tv_wait = view.findViewById(R.id.tv_wait);
            countEt = view.findViewById(R.id.et_account_3);
            ivCleanUp = view.findViewById(R.id.iv_clean_up);
            etVerCode = view.findViewById(R.id.etVerCode_2);
        }

        //修改密码界面
        if (actionType == 5) {
            view = inflater.inflate(R.layout.reset_password_layout, null);
            tv_back_numlogin = view.findViewById(R.id.tv_backlogin_now_3);
            reset_password = view.findViewById(R.id.tv_reset_password);
            getCode = view.findViewById(R.id.tv_get_code_3);
            checkBox = view.findViewById(R.id.checkedBox_5);
            countEt = view.findViewById(R.id.et_account_4);
            ivCleanUp = view.findViewById(R.id.iv_clean_up);
            etVerCode = view.findViewById(R.id.etVerCode_3);
            etLoginPassword = view.findViewById(R.id.et_reset_password);
            ivShowPassword = view.findViewById(R.id.iv_clean_password);
            tv_protocol = view.findViewById(R.id.tv_user_protocol_4);
        }

        //登陆成功界面
        if (actionType == 6) {
            view = inflater.inflate(R.layout.tips_, null);
        }

        //登陆中界面
        if (actionType == 7) {
            view = inflater.inflate(R.layout.loading, null);
            img_loading_circle = view.findViewById(R.id.iv_reset_account);
            iv_reset_account_text = view.findViewById(R.id.iv_reset_account_text);
            tv_loading_user = view.findViewById(R.id.tv_user_account);
            // Shows the account that loginGame saved as currentAccount while the spinner runs.
            String user = SPUtils.getString(mContext, "currentAccount");
            tv_loading_user.setText(user);

            // A LinearInterpolator keeps the loaded animation running at a constant rate.
            Animation circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.loading);
            LinearInterpolator interpolator = new LinearInterpolator();
            circle_anim.setInterpolator(interpolator);
            if (circle_anim != null) {
                img_loading_circle.startAnimation(circle_anim);
            }
        }
        // For every type that reaches init, the inflated view becomes the dialog content.
        setContentView(view);
    }

    /**
     * Wires listeners by actionType. Each block touches only views bound for that type in init,
     * and the shared blocks at the end use lists of excluded types to skip layouts that lack those
     * views.
     */
    private void initEvents() {
        //初始化验证码登陆界面点击事件
        if (actionType == 0) {

            //验证码点击事件
            getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A code request needs the agreement box ticked and a number accepted by
                    // SystemUtil.isCelPhoneNo. Only this phone-login screen disables the button
                    // before the request; getVerCode re-enables it on failure.
                    if (checkBox.isChecked()) {
                        if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                            Map<String, String> params = new HashMap<>();
                            params.put("phone", countEt.getText().toString());

                            getCode.setClickable(false);
                            getVerCode(params);
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }
                }
            });

            //跳转到无验证码登陆界面
            tv_count_login_act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A screen switch dismisses this dialog, builds a new instance with the same
                    // callback, and posts show() so it runs after the current click returns.
                    DiaAct.this.dismiss();
                    final DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countDiaAct.show();
                        }
                    }, time);
                }
            });

            //跳转到注册界面
            tv_register_act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiaAct.this.dismiss();
                    final DiaAct countDiaAct = new DiaAct(mContext, 2, loginCallBack);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countDiaAct.show();
                        }
                    }, time);
                }
            });

            //游客登陆
            tv_quickLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for a guest account with type=guest; the response decides between the
                    // tourist screen and the account screen.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "guest");
                    getTouristCount(map);
                }
            });

            //登录游戏
            loginGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                            if (!TextUtils.isEmpty(etVerCode.getText().toString())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("phone", countEt.getText().toString());
                                map.put("codeValue", etVerCode.getText().toString());
                                // On a valid code, checkByVerCode falls through to registerCount
                                // with an empty password, because none of its flags are set on
                                // this screen, and the registration response is then used to log
                                // in.
                                checkByVerCode(map);
                            } else {
                                ToastUtil.showLong(mContext, "验证码不能为空");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }
                }
            });
        }

        //账号密码登陆界面点击事件
        if (actionType == 1) {
            //登录游戏
            loginGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (!TextUtils.isEmpty(countEt.getText().toString())) {
                            if (!TextUtils.isEmpty(etLoginPassword.getText().toString())) {

                                // By default the password sent is the stored lastAccountPassKey,
                                // the value last sent to login, not the field text; the field only
                                // shows a six-character prefix of it from initSetCount.
                                String lastAccountPassKey = SPUtils.getString(mContext, "lastAccountPassKey");

                                String account = countEt.getText().toString();
                                if (TextUtils.isEmpty(account)) {
                                    lastAccountPassKey = SystemUtil.md5Password(etLoginPassword.getText().toString());
                                }
                                // After a manual edit the typed password is hashed with
                                // md5Password, which is the same form loginGame later stores as
                                // lastAccountPassKey.
                                if (isChangePassWord) {
                                    lastAccountPassKey = SystemUtil.md5Password(etLoginPassword.getText().toString());
                                }

                                if (SPUtils.getBoolean(mContext, "isPopListSelect")) {
                                    account = countEt.getText().toString();
                                }

                                // Stays blocked until loginGame's callback calls enableClick, so
                                // repeated taps cannot submit duplicate requests while one is
                                // pending.
                                loginGame.setClickable(false);
                                Map<String, String> map = new HashMap<>();
                                map.put("account", account);
                                map.put("password", lastAccountPassKey);
                                loginGame(map);
                            } else {
                                ToastUtil.showLong(mContext, "密码不能为空");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的账号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }

                }
            });

            //跳转到注册界面
            tv_register_act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiaAct.this.dismiss();
                    final DiaAct countDiaAct = new DiaAct(mContext, 2, loginCallBack);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countDiaAct.show();
                        }
                    }, time);
                }
            });

            //跳转到重置密码界面
            tv_forget_password_act.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiaAct.this.dismiss();
                    final DiaAct countDiaAct = new DiaAct(mContext, 5, loginCallBack);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countDiaAct.show();
                        }
                    }, time);
                }
            });


            //历史记录列表
            ivList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The history popup gets both input fields, the arrow and the name row so it
                    // can fill in and anchor the selection.
                    PopWindowUtil.getInstance().showListPopWindow(mContext, countEt, etLoginPassword, ivList, linerUserName);
                }
            });

            etLoginPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Any change made while isSelectItem is false counts as a user edit, and a
                    // change made while it is true leaves the flag untouched. onCreate resets
                    // isSelectItem to false.
                    if (!SPUtils.getBoolean(mContext, "isSelectItem")) {
                        isChangePassWord = true;
                    }

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        //账号注册界面点击事件
        if (actionType == 2) {
            //注册界面验证码点击事件
            getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                            Map<String, String> params = new HashMap<>();
                            params.put("phone", countEt.getText().toString());
                            getVerCode(params);
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }
                }
            });

            //注册
            register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                            if (!TextUtils.isEmpty(etVerCode.getText().toString())) {
                                if (SystemUtil.isCelPassWord(etLoginPassword.getText().toString())) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("phone", countEt.getText().toString());
                                    map.put("codeValue", etVerCode.getText().toString());
                                    // Marks this code check as a registration, so checkByVerCode
                                    // sends the md5 of the chosen password to registerCount
                                    // instead of an empty one.
                                    SPUtils.put(mContext, "isRegister", true);
                                    checkByVerCode(map);
                                } else {
                                    ToastUtil.showLong(mContext, "请输入正确的密码6~20位数字|字母");
                                }
                            } else {
                                ToastUtil.showLong(mContext, "验证码不能为空");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的手机号");
                        }

                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }

                }
            });
        }

        //游客登陆
        if (actionType == 3) {

            // Values stored by getTouristCount before it opened this screen; they replace the
            // fixed text set in init.
            String tourist = SPUtils.getString(mContext, "tourist");

            String touristPassWord = SPUtils.getString(mContext, "touristPassWord");
            countEt.setText(tourist);
            etLoginPassword.setText(touristPassWord);

            loginGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        // The field text is only validated with isCelCount. The request itself
                        // uses the stored tourist values and hashes the stored password with
                        // md5Password.
                        if (SystemUtil.isCelCount(countEt.getText().toString())) {
                            if (!TextUtils.isEmpty(etLoginPassword.getText().toString())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("account", tourist);
                                map.put("password", SystemUtil.md5Password(touristPassWord));

                                registerTouristCount(map);
                            } else {
                                ToastUtil.showLong(mContext, "密码不能为空");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的账号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }
                }
            });
        }

        //绑定手机界面点击事件
        if (actionType == 4) {
            tv_bindPhone_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                        if (!TextUtils.isEmpty(etVerCode.getText().toString())) {
                            Map<String, String> map = new HashMap<>();
                            map.put("phone", countEt.getText().toString());
                            map.put("codeValue", etVerCode.getText().toString());

                            // Routes the following code check to bindPhone; the flag is cleared
                            // again when any later dialog is created.
                            SPUtils.put(mContext, "bindPhone", true);

                            checkByVerCode(map);
                        } else {
                            ToastUtil.showLong(mContext, "验证码不能为空");

                        }
                    } else {
                        ToastUtil.showLong(mContext, "请输入正确的手机号");
                    }
                }
            });

            getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("phone", countEt.getText().toString());
                        getVerCode(params);
                    } else {
                        ToastUtil.showLong(mContext, "请输入正确的手机号");
                    }
                }
            });

            tv_wait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                    // loginUser has the form account@password@uuid@userId, written by loginGame,
                    // so index 2 is the uuid. Skipping the bind still runs the loading screen and
                    // reports success with that uuid.
                    String user = SPUtils.getString(mContext, "loginUser");
                    String uuid = user.split("@")[2];
                    showLoadingAct(uuid);
                }
            });
        }

        //重置密码界面
        if (actionType == 5) {

            reset_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                            if (!TextUtils.isEmpty(etVerCode.getText().toString())) {
                                if (SystemUtil.isCelPassWord(etLoginPassword.getText().toString())) {
                                    // Takes precedence over the other flags in checkByVerCode,
                                    // which then posts the phone and the md5 of the new password
                                    // to resetPassWord.
                                    SPUtils.put(mContext, "resetPassWord", true);
                                    Map<String, String> checkMap = new HashMap<>();
                                    checkMap.put("phone", countEt.getText().toString());
                                    checkMap.put("codeValue", etVerCode.getText().toString());
                                    checkByVerCode(checkMap);
                                } else {
                                    ToastUtil.showLong(mContext, "请输入正确的密码6~20位数字|字母");
                                }
                            } else {
                                ToastUtil.showLong(mContext, "验证码不能为空");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }
                }
            });

            getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isChecked()) {
                        if (SystemUtil.isCelPhoneNo(countEt.getText().toString())) {
                            Map<String, String> params = new HashMap<>();
                            params.put("phone", countEt.getText().toString());

                            getVerCode(params);
                        } else {
                            ToastUtil.showLong(mContext, "请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请同意用户协议");
                    }
                }
            });
        }

        //Loading界面
        if (actionType == 7) {
            img_loading_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting isBreak before dismissing makes the pending timer in showLoadingAct
                    // skip loginCallBack.success. After 100 ms the flag is read again and, if it
                    // is still set, the account-and-password screen opens.
                    SPUtils.put(mContext, "isBreak", true);
                    img_loading_circle.clearAnimation();
                    // Dismisses the static loading dialog, which is this instance when
                    // showLoadingAct created it.
                    loadDiaAct.dismiss();
                    new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SPUtils.getBoolean(mContext, "isBreak")) {
                                DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                                countDiaAct.show();
                            }
                        }
                    }, 100);
                }
            });
            // Same break-out as tapping the spinner, so either view stops the automatic success
            // report.
            iv_reset_account_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPUtils.put(mContext, "isBreak", true);
                    img_loading_circle.clearAnimation();
                    loadDiaAct.dismiss();
                    new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SPUtils.getBoolean(mContext, "isBreak")) {
                                DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                                countDiaAct.show();
                            }
                        }
                    }, 100);
                }
            });
        }

        //返回登陆界面
        if (actionType != 0 && actionType != 6 && actionType != 4 && actionType != 7) {
            // Types 1, 2, 3 and 5 have a back link: the reset-password screen returns to account
            // login, and the others return to phone login.
            tv_back_numlogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiaAct.this.dismiss();

                    if (actionType == 5) {
                        final DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                countDiaAct.show();
                            }
                        }, time);
                    } else {
                        final DiaAct countDiaAct = new DiaAct(mContext, 0, loginCallBack);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                countDiaAct.show();
                            }
                        }, time);
                    }
                }
            });
        }

        if (actionType == 6) {

        }

        //监听账号输入框，根据内容显示或隐藏清除按钮
        if (actionType != 3 && actionType != 1 && actionType != 6 && actionType != 7) {
            // Covers types 0, 2, 4 and 5. Visibility follows the count argument of
            // beforeTextChanged, which is the number of existing characters the coming edit
            // replaces.
            countEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (count > 0) {
                        ivCleanUp.setVisibility(View.VISIBLE);
                    } else {
                        ivCleanUp.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //清除手机号输入框内容
            ivCleanUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countEt.setText("");
                }
            });
        }

        //游客登陆，通过点击使文本框具有输入焦点
        if (actionType == 3) {
            countEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    countEt.setCursorVisible(true);// 再次点击显示光标
                    // Puts the caret after the prefilled account text.
                    countEt.setSelection(countEt.getText().length());
                }
            });
        }

        //显示或隐藏密码
        if (actionType != 0 && actionType != 3 && actionType != 1 && actionType != 6 && actionType != 4 && actionType != 7) {
            // Only register (2) and reset (5) have this toggle; it passes the icon and the
            // password field to SystemUtil.isShowPassword.
            ivShowPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SystemUtil.isShowPassword(ivShowPassword, etLoginPassword);
                }
            });
        }

        //查看用户协议
        if (actionType != 4 && actionType != 6 && actionType != 7) {
            // Types 0, 1, 2, 3 and 5 have a protocol link, which starts ProtocolAct from the
            // dialog's context.
            tv_protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProtocolAct.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    //登陆中界面
    private void showLoadingAct(final String uuid) {
        // Builds and shows the type 7 loading dialog through the main looper and keeps it in
        // loadDiaAct, so the timer handler and the loading view's taps can dismiss it.
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiaAct = new DiaAct(mContext, 7, loginCallBack);
                loadDiaAct.show();

            }
        }, time);

        // The timer thread only counts; UI work is handed to handler on the main looper. With a
        // 1000 ms period and countTime starting at 2, the runs at 0 s and 1 s count down to 0, and
        // the run at 2 s sends the message.
        final Timer loadingTimer = new Timer();
        final Handler handler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Dismisses the loading dialog, reports success with the uuid only if isBreak is
                // still false, then cancels the timer so it schedules no further runs.
                loadDiaAct.dismiss();
                if (!SPUtils.getBoolean(mContext, "isBreak")) {
                    loginCallBack.success(0, uuid);
                }
                loadingTimer.cancel();
                super.handleMessage(msg);
            }
        };
        // 创建一个计时器的线程类 匿名内部类
        TimerTask tt = new TimerTask() {
            int countTime = 2;

            // 被定时执行的方法体
            @Override
            public void run() {
                if (countTime > 0) {
                    countTime--;
                } else {
                    Message msg = new Message();
                    msg.what = countTime;
                    handler.sendMessage(msg);
                }
            }
        };
        loadingTimer.schedule(tt, time, 1000);
    }

    private void getVerCode(Map<String, String> params) {
        // Tag 0 is passed in and returned in the callback, and this handler does not check it. On
        // ok the countdown starts on getCode through the main looper; otherwise getCode is
        // re-enabled and the server message is shown.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.GET_VER_CODE, params, 0, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                try {
                    JSONObject data = new JSONObject(s);

                    String msg = data.optString("message");

                    if (ok) {
                        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doStartCountDown();
                            }
                        }, time);
                        ToastUtil.showLong(mContext, msg);
                    } else {
                        enableClick(getCode);
                        ToastUtil.showLong(mContext, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                enableClick(getCode);
            }
        });
    }

    private void checkByVerCode(Map<String, String> params) {
        // Tag 1 marks this request; the success handler acts only when that tag comes back.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.CHECK_CODE, params, 1, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                if (type == 1) {
                    try {
                        JSONObject data = new JSONObject(s);

                        String msg = data.optString("message");


                        if (ok) {

                            // Flags are checked in the order resetPassWord, bindPhone, then the
                            // default registerCount, so at most one follow-up request is sent per
                            // check.
                            if (SPUtils.getBoolean(mContext, "resetPassWord")) {
                                Map<String, String> map = new HashMap<>();
                                map.put("phone", countEt.getText().toString());
                                map.put("password", SystemUtil.md5Password(etLoginPassword.getText().toString()));
                                resetPassWord(map);
                            } else if (SPUtils.getBoolean(mContext, "bindPhone")) {
                                String user = SPUtils.getString(mContext, "loginUser");
                                // Index 3 of account@password@uuid@userId in loginUser is the
                                // userId of the account that logged in last.
                                String userId = user.split("@")[3];
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", userId);
                                map.put("phone", countEt.getText().toString());

                                bindPhone(map);

                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("phone", countEt.getText().toString());
                                // Registration sends the hashed chosen password, while
                                // phone-and-code login sends an empty one.
                                if (SPUtils.getBoolean(mContext, "isRegister")) {
                                    map.put("password", SystemUtil.md5Password(etLoginPassword.getText().toString()));
                                } else {
                                    map.put("password", "");
                                }

                                registerCount(map);
                            }

                        } else {
                            ToastUtil.showLong(mContext, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                ToastUtil.showLong(mContext, "网络请求失败");
            }
        });
    }

    private void registerCount(Map<String, String> params) {
        // POSTs to Constant.USER with tag 3. On ok, the returned account and password are stored
        // under account and password and passed unchanged to loginGame.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.USER, params, 3, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                if (type == 3) {
                    try {
                        JSONObject data = new JSONObject(s);
                        String msg = data.optString("message");

                        if (ok) {
                            JSONObject user = data.getJSONObject("data").getJSONObject("user");

                            String account = user.optString("account");
                            String password = user.optString("password");

                            SPUtils.put(mContext, "account", account);
                            SPUtils.put(mContext, "password", password);

                            Map<String, String> map = new HashMap<>();
                            map.put("account", account);
                            map.put("password", password);

                            loginGame(map);

                        } else {
                            ToastUtil.showLong(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                ToastUtil.showLong(mContext, "网络请求失败");
            }
        });
    }

    private void loginGame(final Map<String, String> params) {
        // Shared final step of every login path, tagged 2. On ok it dismisses this dialog, opens
        // bind-phone when the user has no phone or the loading screen otherwise, then records the
        // history entry and the last-used credentials.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.LOGIN, params, 2, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    String msg = data.optString("message");
                    if (ok) {
                        DiaAct.this.dismiss();

                        JSONObject user = data.getJSONObject("data").getJSONObject("user");
                        final String uuid = user.optString("uuid");
                        String userId = user.optString("userId");
                        final String account = user.optString("account");
                        String phone = user.optString("phone");
                        String passWord = user.optString("password");

                        // An empty phone means the account still needs binding; the credentials
                        // just sent are kept as waitAccount and waitPassKey.
                        if (TextUtils.isEmpty(phone)) {
                            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DiaAct countDiaAct = new DiaAct(mContext, 4, loginCallBack);
                                    countDiaAct.show();

                                    SPUtils.put(mContext, "waitAccount", params.get("account"));
                                    SPUtils.put(mContext, "waitPassKey", params.get("password"));

                                }
                            }, time);
                        } else {
                            showLoadingAct(uuid);
                        }

                        Map<String, String> newParams = new HashMap<>();
                        newParams.put("phone", phone);
                        newParams.put("password", passWord);
                        newParams.put("account", account);

                        // Moves this account to the end of the history list in data, keyed by
                        // phone when the server returned one.
                        initSaveNewAccount(newParams);

                        // Stores exactly what was sent, so autoLogin and the account screen resend
                        // the same password value later. Example: account u1, password p, uuid id9
                        // and userId 42 give loginUser u1@p@id9@42, later split at index 2 for the
                        // uuid and at index 3 for the userId.
                        SPUtils.put(mContext, "lastAccount", params.get("account"));
                        SPUtils.put(mContext, "lastAccountPassKey", params.get("password"));

                        SPUtils.put(mContext, "currentAccount", params.get("account"));
                        SPUtils.put(mContext, "loginUser", params.get("account") + "@" + params.get("password") + "@" + uuid + "@" + userId);
                    } else {
                        // A server refusal goes to the callback as code -1 with the server
                        // message, and the dialog stays open.
                        loginCallBack.failed(-1, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after either outcome and after a JSON failure, so the login button is
                // restored in every case that reaches onSuccess.
                enableClick(loginGame);
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                enableClick(loginGame);
                // A network failure also reports -1, but with a fixed message.
                loginCallBack.failed(-1, "Failed");
            }
        });
    }

    // 网络线程回调：回到主线程恢复按钮（注册、自动登录界面没有登录按钮）
    private void enableClick(final View button) {
        if (button != null) {
            button.post(new Runnable() {
                @Override
                public void run() {
                    button.setClickable(true);
                }
            });
        }
    }

    private void getTouristCount(Map<String, String> map) {
        // Sends a GET to Constant.USER with type=guest and tag 4. This dialog is dismissed as soon
        // as any response arrives, before its tag or body is checked.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_GET, Constant.USER, map, 4, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                DiaAct.this.dismiss();
                if (type == 4) {
                    try {
                        JSONObject data = new JSONObject(s);

                        String msg = data.optString("message");

                        if (ok) {
                            JSONObject user = data.getJSONObject("data").getJSONObject("user");

                            String account = user.optString("account");
                            String password = user.optString("password");

                            // Saved for the tourist screen, which reads both values in initEvents.
                            SPUtils.put(mContext, "tourist", account);
                            SPUtils.put(mContext, "touristPassWord", password);

                            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DiaAct countDiaAct = new DiaAct(mContext, 3, loginCallBack);
                                    countDiaAct.show();
                                }
                            }, time);

                        } else {
                            // A refusal falls back to account login and shows the server message.
                            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                                    countDiaAct.show();
                                }
                            }, time);

                            ToastUtil.showLong(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                DiaAct.this.dismiss();
                // On a network failure, a non-empty history in data selects account login;
                // otherwise phone login opens.
                if (!TextUtils.isEmpty(SPUtils.getString(mContext, "data"))) {

                    new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                            countDiaAct.show();
                        }
                    }, time);

                } else {
                    new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final DiaAct countDiaAct = new DiaAct(mContext, 0, loginCallBack);
                            countDiaAct.show();
                        }
                    }, time);
                }

                ToastUtil.showLong(mContext, "网络请求失败");
            }
        });
    }

    private void registerTouristCount(Map<String, String> params) {
        // POSTs the tourist credentials to Constant.USER with tag 5 and, like registerCount, logs
        // in with the account and password the server returns.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.USER, params, 5, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                if (type == 5) {
                    try {
                        JSONObject data = new JSONObject(s);
                        String msg = data.optString("message");

                        if (ok) {
                            JSONObject user = data.getJSONObject("data").getJSONObject("user");

                            String account = user.optString("account");
                            String password = user.optString("password");

                            SPUtils.put(mContext, "account", account);
                            SPUtils.put(mContext, "password", password);

                            Map<String, String> map = new HashMap<>();
                            map.put("account", account);
                            map.put("password", password);

                            loginGame(map);

                        } else {
                            ToastUtil.showLong(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {

            }
        });
    }

    private void resetPassWord(Map<String, String> params) {
        // Tag 6. On ok it shows the message, dismisses this dialog and reopens account login, so
        // the user signs in with the new password.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.UPDATA_PASSWORD, params, 6, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                if (type == 6) {
                    try {
                        JSONObject data = new JSONObject(s);
                        String msg = data.optString("message");

                        if (ok) {
                            ToastUtil.showLong(mContext, msg);

                            DiaAct.this.dismiss();

                            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    final DiaAct countDiaAct = new DiaAct(mContext, 1, loginCallBack);
                                    countDiaAct.show();
                                }
                            }, time);
                        } else {
                            ToastUtil.showLong(mContext, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                ToastUtil.showLong(mContext, "密码重置失败");
            }
        });
    }

    private void bindPhone(Map<String, String> params) {
        // Tag 7. On ok the loading screen starts with the uuid saved in loginUser at login, and
        // the history entry is rewritten, now keyed by the bound phone.
        HttpUtils.getInstance().doHttp(HttpUtils.METHOD_POST, Constant.BIND_PHONE, params, 7, new HttpCallBack() {
            @Override
            public void onSuccess(boolean ok, int type, String s) {
                if (type == 7) {
                    try {
                        JSONObject data = new JSONObject(s);
                        String msg = data.optString("message");

                        if (ok) {
                            DiaAct.this.dismiss();
                            JSONObject user = data.getJSONObject("data").getJSONObject("user");
                            final String account = user.optString("account");
                            String phone = user.optString("phone");
                            final String passWord = user.optString("password");

                            ToastUtil.showLong(mContext, msg);


                            String userMsg = SPUtils.getString(mContext, "loginUser");

                            String uuid = userMsg.split("@")[2];
                            showLoadingAct(uuid);

                            Map<String, String> newParams = new HashMap<>();
                            newParams.put("phone", phone);
                            newParams.put("password", passWord);
                            newParams.put("account", account);

                            initSaveNewAccount(newParams);
                        } else {
                            ToastUtil.showLong(mContext, msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(boolean ok, int type, String s) {
                ToastUtil.showLong(mContext, "绑定手机失败");
            }
        });
    }


    /**
     * Runs on the main looper after a successful code request. The timer is built once for getCode
     * with 60000 and 1000, and start restarts that same instance on later sends.
     */
    public void doStartCountDown() {
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = new CountDownTimerUtils(getCode, 60000, 1000);
        }
        mCountDownTimerUtils.start();
    }


    /**
     * Prefills the account screen from the history in data and, when isOnly is set, submits the
     * login automatically. The history is a comma-terminated list of name/password entries, with
     * the newest last.
     */
    public void initSetCount() {

        if (actionType == 1) {
            if (!TextUtils.isEmpty(SPUtils.getString(mContext, "data"))){
                String uerData = SPUtils.getString(mContext, "data");

                // Example: data a/k1,b/k2, gives the substring a/k1,b/k2 and the entries [a/k1,
                // b/k2]; the last one, b/k2, supplies the name b and the password text k2.
                String substring = uerData.substring(0, uerData.lastIndexOf(","));
                String[] listUerData = substring.split(",");

                String name = listUerData[listUerData.length-1].split("/")[0];
                String passWord = listUerData[listUerData.length-1].split("/")[1];

                countEt.setText(name);
                // Only the first six characters of the stored password are shown, so the stored
                // value needs at least six. Login still sends lastAccountPassKey unless the field
                // is edited.
                etLoginPassword.setText(passWord.substring(0, 6));

                countEt.setSelection(countEt.getText().length());
            }

            String userData = SPUtils.getString(mContext, "data");
            if (!TextUtils.isEmpty(userData)){
                // split drops the trailing empty piece, so a/k1, yields one entry and a/k1,b/k2,
                // yields two; the history arrow appears only when there are at least two entries.
                String[] listUerData = userData.split(",");
                if (listUerData.length > 1){
                    ivList.setVisibility(View.VISIBLE);
                }
            }


            // With the box unticked, the screen only shows the agreement toast. With it ticked,
            // isOnly is cleared before submitting, so one setting of the flag yields at most one
            // automatic login.
            if (checkBox.isChecked()) {

                if (SPUtils.getBoolean(mContext, "isOnly")) {
                    SPUtils.put(mContext, "isOnly", false);

                    if (!TextUtils.isEmpty(countEt.getText().toString())) {
                        if (!TextUtils.isEmpty(etLoginPassword.getText().toString())) {

                            String lastAccountPassKey = SPUtils.getString(mContext, "lastAccountPassKey");

                            String account = countEt.getText().toString();
                            if (TextUtils.isEmpty(account)) {
                                lastAccountPassKey = SystemUtil.md5Password(etLoginPassword.getText().toString());
                            }
                            if (isChangePassWord) {
                                lastAccountPassKey = SystemUtil.md5Password(etLoginPassword.getText().toString());
                            }

                            if (SPUtils.getBoolean(mContext, "isPopListSelect")) {
                                account = countEt.getText().toString();
                            }

                            loginGame.setClickable(false);
                            Map<String, String> map = new HashMap<>();
                            map.put("account", account);
                            map.put("password", lastAccountPassKey);
                            loginGame(map);
                        } else {
                            ToastUtil.showLong(mContext, "密码不能为空");
                        }
                    } else {
                        ToastUtil.showLong(mContext, "请输入正确的账号");
                    }

                }
            } else {
                ToastUtil.showLong(mContext, "请同意用户协议");
            }
        }
    }

    /**
     * Rebuilds the history string. It drops any entry whose name equals this account or phone and
     * appends the new entry at the end; once seven entries exist, it also drops the oldest.
     */
    public void initSaveNewAccount(Map<String, String> params) {


        String uerData = SPUtils.getString(mContext, "data");

        String newUserData = "";

        if (!TextUtils.isEmpty(uerData)) {
            String substring = uerData.substring(0, uerData.lastIndexOf(","));
            String[] listUerData = substring.split(",");

            int size = listUerData.length;

            // Example with seven entries: index 0 is skipped, up to six survive, and the new entry
            // makes seven again, so the list stays at most seven long.
            if (size >= 7) {
                for (int i = 1; i < size; i++) {

                    if (!params.get("account").equals(listUerData[i].split("/")[0]) && !listUerData[i].split("/")[0].equals(params.get("phone"))) {
                        newUserData += listUerData[i] + ",";
                    }
                }
            } else {
                // Example: data a/x,b/y, with account b and no phone keeps only a/x, and appending
                // b with password p gives a/x,b/p,.
                for (int i = 0; i < size; i++) {
                    if (TextUtils.isEmpty(params.get("phone"))) {
                        if (!params.get("account").equals(listUerData[i].split("/")[0])) {
                            newUserData += listUerData[i] + ",";

                        }
                    } else {
                        if (!params.get("account").equals(listUerData[i].split("/")[0]) && !params.get("phone").equals(listUerData[i].split("/")[0])) {
                            newUserData += listUerData[i] + ",";
                        }
                    }
                }
            }
            // Entries are keyed by phone when one is known, so a bound account is later matched
            // and replaced through its phone.
            if (TextUtils.isEmpty(params.get("phone"))) {
                newUserData += params.get("account") + "/" + params.get("password") + ",";
            } else {
                newUserData += params.get("phone") + "/" + params.get("password") + ",";
            }
        } else {
            // With no history, the string starts with this single entry.
            if (TextUtils.isEmpty(params.get("phone"))) {
                newUserData = params.get("account") + "/" + params.get("password") + ",";
            } else {
                newUserData = params.get("phone") + "/" + params.get("password") + ",";
            }
        }

        SPUtils.put(mContext, "data", newUserData);

    }

    //自动登陆
    private void autoLogin() {
        // Runs only when isOnly is set and clears it first, so the same flag cannot trigger a
        // second submit. It resends lastAccount and lastAccountPassKey exactly as loginGame stored
        // them.
        if (SPUtils.getBoolean(mContext, "isOnly")) {
            SPUtils.put(mContext, "isOnly", false);
            String account = SPUtils.getString(mContext, "lastAccount");
            String password = SPUtils.getString(mContext, "lastAccountPassKey");

            Map<String, String> map = new HashMap<>();
            map.put("account", account);
            map.put("password", password);

            loginGame(map);
        }
    }

}
