/*
 * Runs one write of a single ExploreNationsEntity as a Function1 callback whose argument is a
 * SQLiteConnection. The operation code picks the adapter on the DAO that handles the entity: 0
 * updates, 1 inserts, and any other value deletes.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExploreNationsWriter implements Function1 {

   // Selects which adapter call this callback performs on the entity.
   public final int operation;
   /**
    * Supplies the update, insert and delete adapters, which are read from the DAO each time invoke
    * runs.
    */
   public final ExploreNationsDao_Impl dao;
   public final ExploreNationsEntity entity;

   public ExploreNationsWriter(final ExploreNationsDao_Impl dao, final ExploreNationsEntity entity, final int operation) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(final Object p0) {
      // This class uses the same codes as the EscapeTale writer, but other writers here map 0, 1
      // and the rest differently.
      switch (this.operation) {
         case 0:
            SQLiteConnection _connection = (SQLiteConnection)p0;
            this.dao.updateAdapter.handle(_connection, this.entity);
            return Unit.INSTANCE;
         case 1:
            SQLiteConnection _connection2 = (SQLiteConnection)p0;
            // Only insert returns a value, the id from insertAndReturnId. Update and delete return
            // Unit.INSTANCE.
            return this.dao.insertAdapter.insertAndReturnId(_connection2, this.entity);
         default:
            SQLiteConnection _connection3 = (SQLiteConnection)p0;
            this.dao.deleteAdapter.handle(_connection3, this.entity);
            return Unit.INSTANCE;
      }
   }
}
