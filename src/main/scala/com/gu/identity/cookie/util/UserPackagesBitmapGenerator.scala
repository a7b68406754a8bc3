/*
 * Encodes a user's group memberships as a decimal string of summed bit flags. On construction,
 * each package code in the fixed list gets a power of two by its list position. A user's value is
 * the sum of the flags for their matching group codes.
 */
package com.gu.identity.cookie.util

import play.api.libs.functional.syntax._
import com.gu.identity.model.User

case class UserPackage(packageCode:String,path:String)

object PackageNameList {
  def getPackageNames = List(
      UserPackage("BTH","/sys/policies/been-there"),
      UserPackage("CRE","/sys/policies/basic-identity"),
      UserPackage("RC0","/sys/policies/basic-community"),
      UserPackage("GEXT","/sys/policies/extra"),
      UserPackage("GRS","/sys/policies/guardian-jobs"),
      UserPackage("TVL","/sys/policies/tv-listings"),
      UserPackage("TNDF","/sys/policies/newspaper-direct"),
      UserPackage("GTNF","/sys/policies/teachers-network"),
      UserPackage("DAR","/sys/policies/digital-archive"),
      UserPackage("YCL","/sys/policies/clippings"),
      UserPackage("GHI","/sys/policies/holiday-offers"),
      UserPackage("NOTICE","/sys/policies/n0tice")
    )
}

class UserPackagesBitmapGenerator{
  // Each call assigns the next power of two, so packages get bits in list order
  var pow = -1
  /**
   * Advances the shared pow counter, so the first call yields 1, the second 2, the third 4.
   */
  def getTupleToMap(policyCodeString:String):(String, Int) = {
    pow = pow + 1
    (policyCodeString, scala.math.pow(2, pow).asInstanceOf[Int])
  }

  /**
   * Initialised after pow is set to -1, so BTH maps to 1, CRE to 2 and NOTICE to 2048.
   */
  val bitmapValue =  Map( PackageNameList.getPackageNames.map { p => getTupleToMap(p.packageCode) }: _*)

  def getBitMapValueForUser(user: User): String = {
      user.userGroups
        .foldLeft(0) { (total, group) =>
        // Unknown codes add 0 and a repeated group adds twice; BTH plus RC0 gives 1 + 4 = "5", and
        // no groups gives "0".
        total + bitmapValue.getOrElse(group.getPackageCode(), 0)
      }.toString()
    }
}
