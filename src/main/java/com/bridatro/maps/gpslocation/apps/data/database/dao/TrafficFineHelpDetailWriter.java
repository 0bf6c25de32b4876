/*
 * Runs one write of a single TrafficFineHelpDetailEntity as a Function1 callback whose argument is
 * a SQLiteConnection. The operation code picks the adapter: 0 deletes, 1 inserts, and any other
 * value updates.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrafficFineHelpDetailWriter implements Function1 {

   // Selects which adapter call this callback performs on the entity.
   public final int operation;
   /**
    * Supplies the delete, insert and update adapters, which are read from the DAO each time invoke
    * runs.
    */
   public final TrafficFineHelpDetailDao_Impl dao;
   public final TrafficFineHelpDetailEntity entity;

   public TrafficFineHelpDetailWriter(final TrafficFineHelpDetailDao_Impl dao, final TrafficFineHelpDetailEntity entity, final int operation) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(final Object p0) {
      // Code 0 deletes here, so a caller using the EscapeTale writer's codes would remove the row
      // instead of updating it.
      switch (this.operation) {
         case 0:
            SQLiteConnection _connection = (SQLiteConnection)p0;
            this.dao.deleteAdapter.handle(_connection, this.entity);
            return Unit.INSTANCE;
         case 1:
            SQLiteConnection _connection2 = (SQLiteConnection)p0;
            // Only insert returns a value, the id from insertAndReturnId. Delete and update return
            // Unit.INSTANCE.
            return this.dao.insertAdapter.insertAndReturnId(_connection2, this.entity);
         default:
            SQLiteConnection _connection3 = (SQLiteConnection)p0;
            this.dao.updateAdapter.handle(_connection3, this.entity);
            return Unit.INSTANCE;
      }
   }
}
