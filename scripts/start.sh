#!/usr/bin/env bash
# Starts the backend stand-in (stubs/server), points the app at it and starts the app from the
# manifest's launcher activity under Robolectric; prints what the home screen shows, then stops.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip
fi
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 \
  | grep -E '^(backend stand-in|== |  [^ ]|\[ERROR\]|Tests run)'
