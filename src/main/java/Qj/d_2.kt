package Qj

/** Wire's served field encoding under the short name the proto adapters use. */
typealias d_2 = com.squareup.wire.FieldEncoding
