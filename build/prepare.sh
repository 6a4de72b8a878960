#!/usr/bin/env bash
# Build step (called by pom.xml at generate-sources): unpacks the AARs that Maven copied,
# runs Debian's aapt to make R and the resource apk, and makes the stand-in backend's
# certificate and trust store. Usage: prepare.sh <build directory>
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
mkdir -p "$B/classes" "$B/aar-test-classes" "$B/generated-sources/r"
rm -rf "$B/aar-x"
S_ARGS=(-S src/main/res)
PKGS=()
for aar in "$B"/aar/*.aar; do
  d="$B/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$B/classes"
  done
  [ -d "$d/res" ] && S_ARGS+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in "$B"/aar-test/*.aar; do
  d="$B/aar-x/test-$(basename "$aar" .aar)"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$B/aar-test-classes"
done
rm -rf "$B/generated-sources/r"/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${S_ARGS[@]}" -A src/main/assets \
  --custom-package com.tac.m2m.tv --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
# src/main/java holds android.support.v7.recyclerview.R$id: the generated R keeps all but its id class
perl -0pi -e 's/    public static final class id \{.*?\n    \}\n//s' "$B/generated-sources/r/android/support/v7/recyclerview/R.java"

# the .example hosts at a loopback address of this build's own, where its stand-in backend listens,
# so that builds in other folders can run their tests at the same time
if [ build/hosts -nt "$B/hosts" ]; then
  sed "s/^127\.0\.0\.1 /127.$((RANDOM % 254 + 1)).$((RANDOM % 254 + 1)).$((RANDOM % 254 + 1)) /" build/hosts > "$B/hosts"
fi

# the stand-in backend's TLS certificate for the .example hosts, and the trust store of runs and tests
if [ ! -f "$B/stub-trust.p12" ]; then
  rm -f "$B/stub-key.p12" "$B/stub.cer"
  san="dns:*.streaming.example,dns:*.updates.example,dns:*.videoservice.example,dns:*.tvservice.example,dns:*.channelhost.example,dns:*.dev.tvservice.example,dns:*.dev.channelhost.example,dns:localhost"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
    -keystore "$B/stub-key.p12" -storepass changeit -dname "CN=stub.example" -ext "SAN=$san" >/dev/null
  keytool -exportcert -alias stub -keystore "$B/stub-key.p12" -storepass changeit -file "$B/stub.cer" >/dev/null
  keytool -importcert -noprompt -alias stub -file "$B/stub.cer" -storetype PKCS12 \
    -keystore "$B/stub-trust.p12" -storepass changeit >/dev/null
fi
