/*
 * Checks that each package name in the shared list gets one bit by its list position, and that a
 * user's bitmap sums the bits of their package codes, as a decimal string.
 */
package com.gu.identity.cookie.util

import com.gu.identity.model.{User, UserGroup}
import org.junit.Assert.assertEquals
import org.junit.Test

class UserPackagesBitmapGeneratorTest {
  @Test def packageBitsFollowListOrder(): Unit = {
    val codes = PackageNameList.getPackageNames.map(_.packageCode)
    // Bit i is 1 << i, so the twelfth name (index 11) maps to 2048.
    val expected = codes.zipWithIndex.map { case (c, i) => c -> (1 << i) }.toMap
    assertEquals(12, codes.size)
    assertEquals(expected, new UserPackagesBitmapGenerator().bitmapValue)
    assertEquals(2048, expected("NOTICE"))
  }

  @Test def userBitmapSumsKnownPackages(): Unit = {
    val generator = new UserPackagesBitmapGenerator()
    val user = User(List("CRE", "RC0", "GEXT", "UNKNOWN").map(UserGroup(_)))
    assertEquals("14", generator.getBitMapValueForUser(user))
    // A user with no groups yields "0" rather than an empty string.
    assertEquals("0", generator.getBitMapValueForUser(User(Nil)))
  }
}
