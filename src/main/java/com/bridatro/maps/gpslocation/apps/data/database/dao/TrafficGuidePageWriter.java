/*
 * Runs one write of a single TrafficGuidePageEntity as a Function1 callback whose argument is a
 * SQLiteConnection. The operation code picks the adapter: 0 deletes, 1 updates, and any other
 * value inserts.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrafficGuidePageWriter implements Function1 {

   // Selects which adapter call this callback performs on the entity.
   public final int operation;
   /**
    * Supplies the delete, update and insert adapters, which are read from the DAO each time invoke
    * runs.
    */
   public final TrafficGuidePageDao_Impl dao;
   public final TrafficGuidePageEntity entity;

   public TrafficGuidePageWriter(final TrafficGuidePageDao_Impl dao, final TrafficGuidePageEntity entity, final int operation) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(final Object p0) {
      // Any code other than 0 or 1 falls to the insert branch.
      switch (this.operation) {
         case 0:
            SQLiteConnection _connection = (SQLiteConnection)p0;
            this.dao.deleteAdapter.handle(_connection, this.entity);
            return Unit.INSTANCE;
         case 1:
            SQLiteConnection _connection2 = (SQLiteConnection)p0;
            this.dao.updateAdapter.handle(_connection2, this.entity);
            return Unit.INSTANCE;
         default:
            SQLiteConnection _connection3 = (SQLiteConnection)p0;
            // The insert path returns the id from insertAndReturnId. Delete and update return
            // Unit.INSTANCE.
            return this.dao.insertAdapter.insertAndReturnId(_connection3, this.entity);
      }
   }
}
