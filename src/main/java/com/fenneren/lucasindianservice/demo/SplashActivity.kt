/*
 * Shows a splash screen for two seconds, then routes the user by flags saved in the "LIS" shared
 * preferences. onCreate reads the verification and login flags, then posts a delayed task. That
 * task opens the home, login or CheckMaster screen and closes the splash. onDestroy cancels the
 * pending task, so a splash destroyed before the delay ends launches nothing.
 */
package com.fenneren.lucasindianservice.demo

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import home.Home_Activity
import login.Login_Activity
import registration.CheckMaster_Activity

class SplashActivity : AppCompatActivity() {

    /**
     * Delay in milliseconds before routing.
     */
    private val SPLASH_DISPLAY_LENGTH: Long = 2000
    private var islogin: Boolean = false
    private var isVerify: Boolean = false
    private var isChangePass: Boolean = false
    internal var UserType: String? = null
    private lateinit var splash: ImageView
    private val handler = Handler()
    internal lateinit var myshare: SharedPreferences
    internal lateinit var editor: SharedPreferences.Editor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        myshare = getSharedPreferences("LIS", Context.MODE_PRIVATE)
        editor = myshare.edit()
        splash=findViewById(R.id.imageView)
        islogin = myshare.getBoolean("IsLogin", false)
        isVerify = myshare.getBoolean("IsVerifyed", false)
        isChangePass = myshare.getBoolean("IsChangePass", false)
        UserType = myshare.getString("logintype", "")
        // Handler() binds to the main thread's looper, so run() executes on the UI thread after
        // 2000 ms, unless the splash is destroyed first.
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Verification is checked before login, so an unverified user goes to CheckMaster
                // even when IsLogin is true.
                if (isVerify) {
                    if (islogin) {
                        val intent = Intent(this@SplashActivity, Home_Activity::class.java)
                        // Clearing the task leaves Home as the only activity, so pressing back
                        // from it does not return to the splash.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }else {
                        val intent1 = Intent(this@SplashActivity, Login_Activity::class.java)
                        startActivity(intent1)
                        finish()
                    }
                }else{

                    val intent1 = Intent(this@SplashActivity, CheckMaster_Activity::class.java)
                    startActivity(intent1)
                    finish()
                }
                // This call also closes the splash on the Home branch, which has no finish of its
                // own.
                finish()
            }
        }, SPLASH_DISPLAY_LENGTH)
    }

    override fun onDestroy() {
        // Passing null removes every callback and message on this handler, including the pending
        // routing task.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
