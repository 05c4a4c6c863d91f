package app.cleanup

/** Releases the resource. */
fun dispose(resource: AutoCloseable) {
    resource.close()
}
