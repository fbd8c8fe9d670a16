package Qj

/** Wire's served proto syntax under the short name the proto adapters use. */
typealias q_2 = com.squareup.wire.Syntax
