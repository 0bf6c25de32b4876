package com.github.ai

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

object ReportMessage {

    /**
     * Shared handle to the "reportedMessages" node of the default Firebase database instance.
     */
    val reportedMessagesRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("reportedMessages")

}
