/*
 * Compression settings for Compressor.compress calls, applying only the library's default
 * constraint.
 */
package app.user.coroutines

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.DefaultConstraint

val CompressConfigLambda: Compression.() -> Unit = {
    constraint(DefaultConstraint())
}
