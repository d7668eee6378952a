#!/usr/bin/env bash
# Packages src/main/res with the unpacked AARs' res (target/aar) through Debian's aapt and writes R into the folder
# $1 for the app, for each package of build/r-packages.txt and for each AAR package; with $2, also the resource apk.
# Used by build/prepare.sh (the build) and build/check.sh (a private R for a part's compile loop).
set -eu
base=$(cd "$(dirname "$0")/.." && pwd)
packages=$(grep -v '^\s*\(#\|$\)' "$base/build/r-packages.txt" | tr '\n' ':')
res=(-S "$base/src/main/res")
for dir in "$base"/target/aar/*/; do
  # the old support library's and android.arch's res stand again, renamed, in androidx: their R reads those
  case $dir in */com.android.support_*|*/android.arch.*) ;; *) if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi ;; esac
  packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):
done
assets=(); if [ -d "$base/target/assets" ]; then assets=(-A "$base/target/assets"); fi
apk=(); if [ $# -gt 1 ]; then apk=(-F "$2"); fi
rm -rf "$1" && mkdir -p "$1"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$1" "${apk[@]}" --extra-packages "${packages%:}"
