/*
 * Serializable value that holds a tab's id, title, image resource id, list position and selected
 * state. equals and hashCode are written by hand and cover all five fields. Because position and
 * state are mutable and both take part, an entity kept in a HashSet or used as a map key can no
 * longer be found once either one changes.
 */
package com.zm.king.bean

import java.io.Serializable

data class HwTabEntity(
        var id: Int,
        var title: String,
        var imgId: Int,
        var position: Int,
        var state: Boolean = false) : Serializable {
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // The text leaves out position, so two entities that differ only in position print the
        // same.
        stringBuilder.append("Typelist(")
        stringBuilder.append("id=" + id)
        stringBuilder.append(", title='" + title + '\'')
        stringBuilder.append(", imgId='" + imgId)
        stringBuilder.append("', state='" + state + ")'")
        return stringBuilder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is HwTabEntity) {
                // Every field must match, so a different position or state alone makes two
                // entities unequal.
                return if (this.id == other.id && this.title == other.title && this.imgId == other.imgId && this.position == other.position && this.state == other.state) {
                    true
                } else {
                    false
                }
            }
        } else {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = this.id
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.imgId
        result = 31 * result + this.position
        // Fields are folded with the 31 multiplier in the same order equals compares them; state
        // adds 1 when true and 0 when false.
        return 31 * result + if (this.state) 1 else 0
    }
}
