package app.api

/**
 * Facets of the service that the app graph hands out separately.
 */
interface FacetF

interface FacetK

interface FacetL

interface FacetP

interface FacetR

interface FacetT
