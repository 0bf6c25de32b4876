package com.github.ai

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

object ReportMessage {

    /**
     * Shared handle to the "reportedMessages" node of the default Firebase database instance.
     */
    val reportedMessagesRef: DatabaseReference = FirebaseDatabase.getInstance().getReference("reportedMessages")

    /** The name the report action reads the node by. */
    val databaseReference: DatabaseReference
        get() = reportedMessagesRef

}
