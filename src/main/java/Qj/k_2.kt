package Qj

/** Wire's served unknown-enum-value exception under the short name the proto adapters catch. */
typealias k_2 = com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
