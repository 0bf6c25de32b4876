package com.github.ai

import android.util.Log

import androidx.core.view.c_2

object ThreadManager {
   private const val TAG = "ADH_ThreadManager"

   /**
    * Each call returns the value of c_2.e() and logs it at debug level.
    */
   fun generateThreadId(): String {
       val threadId = c_2.e()
       Log.d(TAG, "generateThreadId: $threadId", null)
       return threadId
   }

}
