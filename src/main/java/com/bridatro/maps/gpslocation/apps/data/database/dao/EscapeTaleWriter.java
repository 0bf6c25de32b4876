/*
 * Runs one write of a single EscapeTaleEntity as a Function1 callback whose argument is a
 * SQLiteConnection. The operation code picks the adapter on the DAO that handles the entity: 0
 * updates, 1 inserts, and any other value deletes.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EscapeTaleWriter implements Function1 {

   // Selects which adapter call this callback performs on the entity.
   public final int operation;
   /**
    * Supplies the update, insert and delete adapters, which are read from the DAO each time invoke
    * runs.
    */
   public final EscapeTaleDao_Impl dao;
   public final EscapeTaleEntity entity;

   public EscapeTaleWriter(final EscapeTaleDao_Impl dao, final EscapeTaleEntity entity, final int operation) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(final Object p0) {
      // The code-to-operation mapping differs between the writer classes in this package, so check
      // this switch before reusing a code.
      switch (this.operation) {
         case 0:
            SQLiteConnection _connection = (SQLiteConnection)p0;
            this.dao.updateAdapter.handle(_connection, this.entity);
            return Unit.INSTANCE;
         case 1:
            SQLiteConnection _connection2 = (SQLiteConnection)p0;
            // Only the insert path returns data: the id from insertAndReturnId, as an Object. The
            // update and delete paths return Unit.INSTANCE.
            return this.dao.insertAdapter.insertAndReturnId(_connection2, this.entity);
         default:
            SQLiteConnection _connection3 = (SQLiteConnection)p0;
            this.dao.deleteAdapter.handle(_connection3, this.entity);
            return Unit.INSTANCE;
      }
   }
}
