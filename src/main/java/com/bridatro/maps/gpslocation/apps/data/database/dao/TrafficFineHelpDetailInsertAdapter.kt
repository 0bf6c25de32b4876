/*
 * Writes a TrafficFineHelpDetailEntity as a new row of traffic_fine_help_detail. createQuery gives
 * an insert with six placeholders, and bind fills them from the entity's fields.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity

internal class TrafficFineHelpDetailInsertAdapter :
    EntityInsertAdapter<TrafficFineHelpDetailEntity>() {
    /**
     * OR ABORT makes a constraint conflict fail this statement rather than replace the existing
     * row.
     */
    public override fun createQuery(): String = "INSERT OR ABORT INTO `traffic_fine_help_detail` (`id`,`countryId`,`cityId`,`desc`,`content`,`contentLanguageCode`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpDetailEntity) {
        // Placeholder indices start at 1 and must follow the column list: 1 id, 2 countryId, 3
        // cityId, 4 desc, 5 content, 6 contentLanguageCode.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.countryId.toLong())
        statement.bindLong(3, entity.cityId.toLong())
        statement.bindText(4, entity.desc)
        statement.bindText(5, entity.content)
        statement.bindText(6, entity.contentLanguageCode)
    }
}
