package ixvelio.app.remove.network.model

/** The kinds of object the detected-objects panel tells apart. */
enum class ObjectType { other, person }
