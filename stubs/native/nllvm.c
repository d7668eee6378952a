/*
 * Stand-in for the app's native library libnllvm.so, which is not in the tree. JallevioApplication
 * loads it in its static initialiser and calls nothing in it, so the stand-in is an empty library
 * that lets the class load in a JVM host. build/prepare.sh builds it into target/native.
 */
