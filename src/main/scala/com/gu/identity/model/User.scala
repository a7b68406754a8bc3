/*
 * Models a user as a list of group memberships, each carrying a package code.
 */
package com.gu.identity.model

case class UserGroup(packageCode: String) {
  def getPackageCode(): String = packageCode
}

case class User(userGroups: List[UserGroup])
