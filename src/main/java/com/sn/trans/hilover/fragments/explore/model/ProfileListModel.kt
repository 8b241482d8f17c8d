package com.sn.trans.hilover.fragments.explore.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "ProfileList")
class ProfileListModel(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Int?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "city") val city: String,
    @ColumnInfo(name = "aboutus") val aboutus: String,
    @ColumnInfo(name = "gender") val gender: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "images") val images: String,
    @ColumnInfo(name = "date") val date: String,
) : Serializable
