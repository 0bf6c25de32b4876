package com.github.ai

import android.util.Log

import java.util.UUID

object ThreadManager {
   private const val TAG = "ADH_ThreadManager"

   /** The id generateThreadId gave last (the chat's current thread); null before the first. */
   @Volatile
   private var currentThreadId: String? = null

   /**
    * Each call returns the value of c_2.e() and logs it at debug level.
    */
   @JvmStatic
   fun generateThreadId(): String {
       val threadId = UUID.randomUUID().toString()
       currentThreadId = threadId
       Log.d(TAG, "generateThreadId: $threadId", null)
       return threadId
   }

   /** The current thread id, as the report of a message names it. */
   fun getThreadId(): String? = currentThreadId

}
