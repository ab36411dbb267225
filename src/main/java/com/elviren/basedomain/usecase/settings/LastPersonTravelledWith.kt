package com.elviren.basedomain.usecase.settings

data class LastPersonTravelledWith(
    val firstName: String,
    val lastName: String,
    val picture: String,
    val companyName: String,
) {
    /**
     * Hashes only the names so it stays consistent with equals. Two entries differing only in
     * picture or company collapse into one in a set.
     */
    override fun hashCode(): Int {
        return firstName.hashCode() * 31 + lastName.hashCode()
    }

    // Identity is based on the name only; picture and company are ignored.
    override fun equals(other: Any?): Boolean {
        return if (other is LastPersonTravelledWith) {
            (this.firstName == other.firstName
                    && lastName == other.lastName)
        } else false
    }
}
