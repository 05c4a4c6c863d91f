package app.uri.map

/** The image loader's (Coil's) mapper of request data, under the name the mappers here use. */
typealias UriMapper<T, V> = coil.map.Mapper<T, V>
