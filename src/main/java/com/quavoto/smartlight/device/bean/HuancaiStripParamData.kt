/*
 * Loads IC types with their default sequences, plus the sequence options, from string-array
 * resources, and maps a sequence to its option index.
 */
package com.quavoto.smartlight.device.bean

import android.content.res.Resources

import com.quavoto.smartlight.R

object HuancaiStripParamData {
    fun indexOfSequence(options: List<String>, sequence: String): Int {
        val idx = options.indexOf(sequence)
        // A sequence not in the options falls back to index 0, the first option.
        return if (idx >= 0) idx else 0
    }

    /** 从资源加载：[huancai_ic_types] 与 [huancai_ic_default_sequences] 数量须一致 */
    fun loadIcMappings(resources: Resources): List<HuancaiIcMapping> {
        val ics = resources.getStringArray(R.array.huancai_ic_types)
        val seqs = resources.getStringArray(R.array.huancai_ic_default_sequences)
        // Throws IllegalArgumentException on a mismatch, rather than failing later on an
        // out-of-range index.
        require(ics.size == seqs.size) { "huancai_ic_types 与 huancai_ic_default_sequences 数量须一致" }
        return ics.mapIndexed { i, ic -> HuancaiIcMapping(ic, seqs[i]) }
    }

    fun loadSequenceOptions(resources: Resources): List<String> =
        resources.getStringArray(R.array.huancai_sequence_options).asList()
}
