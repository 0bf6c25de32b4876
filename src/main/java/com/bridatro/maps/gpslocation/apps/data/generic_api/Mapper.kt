/*
 * Defines two-way conversion between model M and entity E. Implementers supply toModel and
 * toEntity, and every other function builds on those two.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api

interface Mapper<M, E> {

    fun toModel(entity: E): M

    fun toEntity(model: M): E

    // the names the detail repository calls them by
    fun entityToModel(entity: E): M = toModel(entity)

    fun modelToEntity(model: M): E = toEntity(model)

    /**
     * Keeps the input order and sizes the list up front; an empty list gives an empty ArrayList.
     */
    fun toModels(list: List<E>): ArrayList<M> {
        val model = ArrayList<M>(list.size)
        list.forEach {
            model.add(toModel(it))
        }
        return model
    }

    fun toEntities(list: List<M>): ArrayList<E> {
        val entities = ArrayList<E>(list.size)
        list.forEach {
            entities.add(toEntity(it))
        }
        return entities
    }
}
